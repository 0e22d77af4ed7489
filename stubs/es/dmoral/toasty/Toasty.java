// Small replacement for the Toasty library, which no registry serves: a plain toast without the icon.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty
{
	public static Toast error(Context context, CharSequence message, int duration, boolean withIcon)
	{
		// withIcon and error styling are ignored here, unlike Toasty, which colours error toasts
		// and adds an icon when withIcon is true.
		return Toast.makeText(context, message, duration);
	}
}
