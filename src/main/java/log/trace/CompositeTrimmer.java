/*
 * Applies its trimmers in order to traces longer than 1024 frames and stops once a result fits.
 * Anything still over 1024 is cut to inThreshold frames, keeping the head and tail.
 */
package log.trace;

public class CompositeTrimmer implements StackTraceTrimmer {
   public final StackTraceLimiter fallback;
   public final StackTraceTrimmer[] trimmers;

   public CompositeTrimmer(int inThreshold, StackTraceTrimmer... trimmers) {
      this.trimmers = trimmers;
      this.fallback = new StackTraceLimiter(inThreshold, 0);
   }

   @Override
   public StackTraceElement[] trim(StackTraceElement[] element) {
      StackTraceElement[] out = element;
      // A trace of 1024 frames or fewer is returned unchanged, and no trimmer is called.
      if (element.length > 1024) {
         for(StackTraceTrimmer trimmer : this.trimmers) {
            if (out.length <= 1024) {
               break;
            }
            out = trimmer.trim(element);
         }

         if (out.length > 1024) {
            out = this.fallback.trim(out);
         }
      }

      return out;
   }
}
