/*
 * Immutable placement of one user's video in a custom mix: a user id with x, y, width and height,
 * all set once.
 */
package cn.rongcloud.rtc.wrapper.module;

/**
 * Where one user's video stands in a custom live mix layout.
 */
public class RCRTCIWCustomLayout {

  private final String userId;
  private final int x;
  private final int y;
  private final int width;
  private final int height;

  /**
   * No checks are made, so zero, negative or null values are stored as given.
   */
  public RCRTCIWCustomLayout(String userId, int x, int y, int width, int height) {
    this.userId = userId;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public String getUserId() {
    return userId;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
