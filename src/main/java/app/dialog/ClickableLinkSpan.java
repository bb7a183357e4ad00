/*
 * A text span that draws its text in a fixed color with no underline and forwards taps to the
 * listener passed in.
 */
package app.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan{
    public final View.OnClickListener listener;

    public ClickableLinkSpan(PrivacyPolicyDialogBuilder privacyPolicyBuilder, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This overrides the default link style of underlined text each time the span is drawn.
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#00CED1"));
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
