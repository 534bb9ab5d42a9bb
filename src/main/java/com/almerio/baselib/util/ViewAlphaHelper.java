/*
 * Sets a view's alpha for its normal, pressed and disabled states. The pressed and disabled values
 * come from theme attributes in the constructor, and normal stays 1. Callers call updateAlpha when
 * the pressed state changes. setDisabledAlphaEnabled reapplies alpha at once from the stored
 * view's enabled state.
 */
package com.almerio.baselib.util;

import android.view.View;

import com.almerio.baselib.R;

public class ViewAlphaHelper {

    private View view;
    private boolean pressEnabled = true;
    private boolean disabledAlphaEnabled = true;
    private float normalAlpha = 1f;
    private float pressedAlpha = 0.5f;
    private float disabledAlpha = 0.5f;

    public ViewAlphaHelper(View view) {
        this.view = view;
        // Replaces the 0.5 defaults with the theme's values.
        pressedAlpha = ThemeUtil.getFloatAttr(view.getContext(), R.attr.alpha_pressed);
        disabledAlpha = ThemeUtil.getFloatAttr(view.getContext(), R.attr.alpha_disabled);
    }

    /**
     * The argument is used only for isClickable; alpha is always set on the stored view. Enabled,
     * pressed and clickable gives pressedAlpha, and enabled but not clickable gives 1. Disabled
     * with disabled alpha turned off leaves the alpha as it is.
     */
    public void updateAlpha(View view, boolean pressed) {
        if (this.view.isEnabled()) {
            boolean canPress = pressEnabled && pressed && view.isClickable();
            float alpha = canPress ? pressedAlpha : normalAlpha;
            this.view.setAlpha(alpha);
        } else if (disabledAlphaEnabled) {
            this.view.setAlpha(disabledAlpha);
        }
    }

    public void setPressEnabled(boolean enabled) {
        pressEnabled = enabled;
    }

    /**
     * Acts on the view passed in. With disabled alpha turned off, it always sets normalAlpha.
     */
    public void setViewAlpha(View view, boolean enabled
    ) {
        if (disabledAlphaEnabled) {
            view.setAlpha(enabled ? normalAlpha : disabledAlpha);
        } else {
            view.setAlpha(normalAlpha);
        }
    }

    public void setDisabledAlphaEnabled(boolean disabledAlphaEnabled) {
        this.disabledAlphaEnabled = disabledAlphaEnabled;
        // Reapplies alpha using the stored view's current enabled state.
        setViewAlpha(view,view.isEnabled());
    }
}
