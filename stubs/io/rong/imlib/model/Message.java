// Stand-in for the RTC SDK's (IM library's) message: what a room member sends, as an opaque object.
package io.rong.imlib.model;

public class Message {
}
