/*
 * Wraps an InputConnection so that rich content committed by an input method reaches the target
 * edit text as a ClipData payload. When the IME grants read permission, that permission is
 * requested first and the content info is copied into the extras. The payload is dispatched
 * through ViewHelper, and the wrapped connection only sees the call when dispatch leaves a result.
 */
package app.input;

import app.clicks.MultiTargetHandler;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.internal.dispatch.TypedDispatcher;

import app.ui.adapters.ListenerAdapter;

import receive.ContentBuilder;
import receive.LegacyContentBuilder;
import receive.PlatformContentBuilder;
import receive.ViewHelper;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final MultiTargetHandler callback;

    public ContentInputConnection(InputConnection inputConnection, MultiTargetHandler multiTargetHandler) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later replace the
        // wrapped connection.
        super(inputConnection, false);
        this.callback = multiTargetHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        Bundle bundle2;
        ListenerAdapter listenerAdapter;
        if (inputContentInfo == null) {
            listenerAdapter = null;
        } else {
            listenerAdapter = new ListenerAdapter(new TypedDispatcher(inputContentInfo, 16), 12);
        }
        AppCompatEditText editText = (AppCompatEditText) this.callback.target;
        // Flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION, which asks for temporary read
        // access to the content URI.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((TypedDispatcher) listenerAdapter.target).target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If permission cannot be obtained, nothing is dispatched here and the wrapped
                // connection handles the commit with the original arguments.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo) ((TypedDispatcher) listenerAdapter.target).target;
            // The caller's bundle is copied rather than changed before the content info is added.
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        } else {
            bundle2 = bundle;
        }
        InputContentInfo inputContentInfo3 = (InputContentInfo) ((TypedDispatcher) listenerAdapter.target).target;
        ClipData clipData = new ClipData(inputContentInfo3.getDescription(), new ClipData.Item(inputContentInfo3.getContentUri()));
        ContentBuilder contentBuilder;
        // API 31 and later use PlatformContentBuilder; earlier releases set clip and source on a
        // LegacyContentBuilder directly, with source 2 in both cases.
        if (Build.VERSION.SDK_INT >= 31) {
            contentBuilder = new PlatformContentBuilder(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            contentBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        contentBuilder.setLinkUri(inputContentInfo3.getLinkUri());
        contentBuilder.setExtras(bundle2);
        // A null result from dispatchContent reports the commit as handled; any other result
        // passes the original arguments to the wrapped connection.
        if (ViewHelper.dispatchContent(editText, contentBuilder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
