// Replacement for the unpublished com.allenliu share library, written from its callers: a plain text share chooser.
package com.allenliu.androidsharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AndroidShare {
    private final Context context;
    private final String content;

    private AndroidShare(Builder builder) {
        context = builder.context;
        content = builder.content;
    }

    // Every platform goes through the system chooser.
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static class Builder {
        private final Context context;
        private String content;
        private int platform;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public AndroidShare build() {
            return new AndroidShare(this);
        }
    }
}
