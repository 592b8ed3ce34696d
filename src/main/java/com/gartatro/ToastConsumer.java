/*
 * Callback contract that receives a Toast through its single accept method.
 */
package com.gartatro;

import android.widget.Toast;

public interface ToastConsumer {
    void accept(Toast toast);
}
