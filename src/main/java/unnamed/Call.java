package unnamed;

/**
 * duplicate yields a separate call; timeout and deadline are two distinct Timeout values.
 */
public interface Call {
   Call duplicate();

   boolean isCanceled();

   HttpRequest request();

   void cancel();

   Timeout timeout();

   Timeout deadline();
}
