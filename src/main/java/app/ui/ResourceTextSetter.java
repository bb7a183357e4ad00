package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

/**
 * 从资源中获取字符串，并将其显示在TextView上
 */
public final class ResourceTextSetter {

	/**
	 * 从资源中获取字符串并设置到view
	 *
	 * @param context 上下文
	 * @param id      字符串资源id
	 * @param view    text view
	 */
	public static void setText(Context context, int id, TextView view) {
		// Throws Resources.NotFoundException if id is not a string resource.
		Resources resources = context.getResources();
		String value = resources.getString(id);
		view.setText(value);
	}
}
