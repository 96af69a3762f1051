/*
 * Wraps an InputConnection so that content committed by an input method, such as an image, reaches
 * a receiving view. The receiving view comes from the dispatcher's payload. commitContent turns
 * the platform InputContentInfo into a ClipData item. It picks the builder for the running API
 * level, hands the built content to ViewCompat.performReceiveContent, and falls back to the
 * wrapped connection when that call returns something.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

public final class ContentCommitConnection extends InputConnectionWrapper
{
	public final CallbackDispatcher dispatcher;

	public ContentCommitConnection(InputConnection inputConnectionWrapper, CallbackDispatcher dispatcher)
	{
		// The false argument makes the wrapper mutable, as InputConnectionWrapper defines it.
		super(inputConnectionWrapper, false);
		this.dispatcher = dispatcher;
	}

	@Override
	public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts)
	{
		ConfigurableHolder configurableHolder1;
		// A null info leaves the holder null, and it is then unwrapped below without a check.
		if (inputContentInfo == null)
			configurableHolder1 = null;
		else
			configurableHolder1 = new ConfigurableHolder(
				new ConfigurableHolder(inputContentInfo, (byte) 23), (byte) 24);

		View inputContentInfoCompat = (View) this.dispatcher.payload;
		Bundle nullOptsBundle;

		// When the input method grants read access to the URI, permission is requested before the
		// content is used. If the request throws, the call goes straight to the wrapped
		// connection.
		if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)
		{
			try
			{
				((InputContentInfo) ((ConfigurableHolder) configurableHolder1.target).target).requestPermission();
			}
			catch (Exception e)
			{
				return super.commitContent(inputContentInfo, flags, opts);
			}

			InputContentInfo inputContentInfoPlatform =
				(InputContentInfo) ((ConfigurableHolder) configurableHolder1.target).target;

			// The caller's bundle is copied rather than changed, and a fresh one is made when opts
			// is null. The platform info is stored under the extra key so the receiver can reach
			// it.
			nullOptsBundle = (opts == null) ? new Bundle() : new Bundle(opts);
			nullOptsBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoPlatform);
		}
		else
		{
			nullOptsBundle = opts;
		}

		InputContentInfo inputContentInfoPlatform =
			(InputContentInfo) ((ConfigurableHolder) configurableHolder1.target).target;
		ClipData clipData = new ClipData(inputContentInfoPlatform.getDescription(),
			new ClipData.Item(inputContentInfoPlatform.getContentUri()));

		// source 2: content supplied by the input method
		ContentInfoBuilder contentInfoCompatBuilder;
		// API 31 and above use the platform-backed builder. Older releases fill the compat
		// builder's clip and source fields directly.
		if (Build.VERSION.SDK_INT >= 31)
			contentInfoCompatBuilder =
				new ContentInfoBuilderApi31(clipData, 2);
		else
		{
			ContentInfoBuilderCompat contentInfoCompatBuilderCompat = new ContentInfoBuilderCompat();

			contentInfoCompatBuilderCompat.clip = clipData;
			contentInfoCompatBuilderCompat.source = 2;

			contentInfoCompatBuilder = contentInfoCompatBuilderCompat;
		}

		contentInfoCompatBuilder.setLinkUri(inputContentInfoPlatform.getLinkUri());
		contentInfoCompatBuilder.setExtras(nullOptsBundle);

		// A null result from performReceiveContent counts as handled and returns true without
		// touching the wrapped connection. Any other result forwards the original call.
		return (ViewCompat.performReceiveContent(inputContentInfoCompat, contentInfoCompatBuilder.build()))
			== null || super.commitContent(inputContentInfo, flags, opts);
	}
}
