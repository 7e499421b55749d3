/*
 * Contract for an HTTP call built on OkHttp types: copy it, cancel it, read its request and reach
 * its timeout and deadline.
 */
package unnamed;

public interface Call {
   Call duplicate();

   boolean isCanceled();

   okhttp3.Request request();

   void cancel();

   okio.Timeout timeout();

   okio.Timeout deadline();
}
