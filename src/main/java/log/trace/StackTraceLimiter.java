/*
 * Shortens a stack trace in the way chosen by mode. Mode 0 keeps limit frames split between head
 * and tail. Any other mode collapses back-to-back repeats of a frame sequence, so at most limit
 * copies of a run remain. Both modes return the input array itself when nothing is cut.
 */
package log.trace;

import java.util.HashMap;

public class StackTraceLimiter implements StackTraceTrimmer {
   // 0 keeps the head and tail of the trace; any other mode collapses repeated frame sequences.
   public final int mode;
   public final int limit;

   public StackTraceLimiter(int limit, int mode) {
      this.mode = mode;
      this.limit = limit;
   }

   @Override
   public StackTraceElement[] trim(StackTraceElement[] element) {
      switch (this.mode) {
         case 0: {
            StackTraceElement[] out;
            if (element.length > this.limit) {
               // Example: limit 5 and 10 frames gives backHalf 2 and frontHalf 3. The first 3
               // frames are copied, then the final 2; an odd limit gives the extra frame to the
               // head.
               int backHalf = this.limit / 2;
               int frontHalf = this.limit - backHalf;
               out = new StackTraceElement[this.limit];
               System.arraycopy(element, 0, out, 0, frontHalf);
               System.arraycopy(element, element.length - backHalf, out, frontHalf, backHalf);
            } else {
               out = element;
            }
            return out;
         }
         default: {
            // Maps each frame to the index where it was last seen, which marks the start of a
            // possible repeated run.
            HashMap<StackTraceElement, Integer> lastSeen = new HashMap<>();
            // The output can never be longer than the input, so one buffer of that size is enough;
            // count tracks how much of it is filled.
            StackTraceElement[] buffer = new StackTraceElement[element.length];
            int count = 0;
            // Counts consecutive copies of the current run; any frame that is not part of a repeat
            // resets it to 1.
            int repetitions = 1;
            int next;
            for (int i = 0; i < element.length; i = next + 1) {
               StackTraceElement frame = element[i];
               Integer previous = lastSeen.get(frame);
               boolean repeated = false;
               if (previous != null) {
                  // The frames since the last occurrence repeat right after this index.
                  int span = i - previous;
                  // The whole candidate run must fit before the end of the array; otherwise the
                  // frame is kept on its own.
                  if (i + span <= element.length) {
                     repeated = true;
                     for (int k = 0; k < span; k++) {
                        if (!element[previous + k].equals(element[i + k])) {
                           repeated = false;
                           break;
                        }
                     }
                  }
               }
               if (repeated) {
                  int length = i - previous;
                  // Example: limit 2 and frames A B A B A B. A and B are copied singly. At index 2
                  // the run A B repeats, is copied, and repetitions becomes 2. At index 4 it
                  // repeats again but is dropped, which gives A B A B.
                  if (repetitions < this.limit) {
                     System.arraycopy(element, i, buffer, count, length);
                     count += length;
                     repetitions++;
                  }
                  // Jumps past the whole run: next is its last index, and the loop's next + 1
                  // lands on the frame after it.
                  next = length - 1 + i;
               } else {
                  buffer[count] = element[i];
                  count++;
                  next = i;
                  repetitions = 1;
               }
               // Only the run's first frame is recorded here; frames inside a skipped run keep
               // their older positions.
               lastSeen.put(frame, i);
            }
            StackTraceElement[] out = new StackTraceElement[count];
            System.arraycopy(buffer, 0, out, 0, count);
            // The input array is returned when no frame was dropped.
            return count < element.length ? out : element;
         }
      }
   }
}
