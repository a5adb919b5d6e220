/*
 * Stand-in for Google Play services' +1 button, which no registry here serves. It is a plain
 * button showing "+1": initialize keeps the page url, and a click hands the listener an
 * ACTION_VIEW intent for that url. It talks to no Google service.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private String url;
    private OnPlusOneClickListener plusOneClickListener;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plusOneClickListener != null && url != null)
                    plusOneClickListener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        plusOneClickListener = listener;
    }
}
