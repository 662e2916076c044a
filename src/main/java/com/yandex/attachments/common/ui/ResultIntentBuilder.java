/*
 * Builds a result Intent by chaining setters, each adding one extra: the command under
 * "result_command" and the source under "result_source". getIntent returns that same instance.
 */
package com.yandex.attachments.common.ui;

import android.content.Intent;

class ResultIntentBuilder {

    private Intent intent;

    Intent getIntent() {
        return intent;
    }

    ResultIntentBuilder() {
        intent = new Intent();
    }

    ResultIntentBuilder setCommand(int command) {
        intent.putExtra("result_command", command);
        return this;
    }

    ResultIntentBuilder setSource(String source) {
        intent.putExtra("result_source", source);
        return this;
    }

}
