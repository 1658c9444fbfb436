/*
 * Wires a LoginActivity to its login screen layout: the constructor looks up each view by id in
 * the source view, stores it in the activity's fields, and attaches click, text and editor-action
 * listeners that call back into activity methods. Views that carry a listener are also kept in
 * this object's fields so unbind can detach the same listeners later. unbind nulls the activity's
 * fields and the listeners, and may run once per binding; a second call throws. Adding a bound
 * view means changing both the constructor and unbind, or the activity keeps a stale reference or
 * a live listener.
 */
package com.welronor.mysynchrony;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public final class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is what marks the binding as
     * cleared.
     */
    private LoginActivity target;
    /**
     * Each of these View fields keeps a view that got a listener, so unbind can still reach it
     * after the activity's own field for that view has been nulled.
     */
    private View rememberUsernameView;
    private View usernameView;
    /**
     * Kept because removeTextChangedListener needs the exact watcher instance that was added; a
     * new watcher would not match, and the old one would stay attached.
     */
    private TextWatcher usernameTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View biometricsLoginView;
    private View signInView;
    private View registerView;
    private View californiaDnssView;
    private View signinHelpView;
    private View privacyPolicyView;
    private View termsConditionsView;
    private View supportView;
    private View showPasswordView;

    /**
     * Must run on the main thread, since it sets listeners on live views. Each required lookup
     * fails at once if the layout lacks the id or the view has another type, and the quoted
     * description names the field or method that needed it.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.appEnvironment = Utils.findRequiredViewAsType(source, R.id.app_environment, "field 'appEnvironment'", TextView.class);
        // The checkbox is looked up once as a plain View, then cast for the activity field and
        // reused for the click listener, so both refer to the same view.
        View view = Utils.findRequiredView(source, R.id.cb_remember_username, "method 'clickSaveUsername'");
        target.cbRememberUsername = Utils.castView(view, R.id.cb_remember_username, "field 'cbRememberUsername'", CheckBox.class);
        this.rememberUsernameView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable step, so a fast double tap reaches clickSaveUsername only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSaveUsername();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ed_username, "method 'clearUsernameError'");
        target.edUsername = Utils.castView(view2, R.id.ed_username, "field 'edUsername'", EditText.class);
        this.usernameView = view2;
        // Only onTextChanged forwards to the activity. clearUsernameError runs on every edit,
        // including text set from code.
        this.usernameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.clearUsernameError();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view2).addTextChangedListener(this.usernameTextWatcher);
        // The password field gets two hooks, an editor-action listener and a text watcher, and
        // unbind must remove both.
        View view3 = Utils.findRequiredView(source, R.id.ed_password, "method 'passwordEditorAction' and method 'clearPasswordError'");
        target.edPassword = Utils.castView(view3, R.id.ed_password, "field 'edPassword'", EditText.class);
        this.passwordView = view3;
        TextView textView = (TextView) view3;
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The activity's boolean is passed straight back; true tells the framework the IME
                // action was consumed, and false lets default handling run.
                return target.passwordEditorAction(actionId, event);
            }
        });
        // As with the username watcher, only onTextChanged forwards, so clearPasswordError also
        // runs when code sets the password text.
        this.passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.clearPasswordError();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        textView.addTextChangedListener(this.passwordTextWatcher);
        // The two TextInputLayout wrappers, and the warning text further down, get no listener, so
        // no View field is kept for them and unbind only nulls the activity fields.
        target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", TextInputLayout.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
        // The biometric icon and the buttons below repeat one pattern: look up, cast into the
        // activity field, keep the view, and attach a debounced click that calls one activity
        // method.
        View view4 = Utils.findRequiredView(source, R.id.biometrics_login, "method 'userLaunchedBiometric'");
        target.biometricsLogin = Utils.castView(view4, R.id.biometrics_login, "field 'biometricsLogin'", ImageView.class);
        this.biometricsLoginView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.userLaunchedBiometric();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.sign_in_button, "method 'signInButtonClicked'");
        target.signInButton = Utils.castView(view5, R.id.sign_in_button, "field 'signInButton'", Button.class);
        this.signInView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signInButtonClicked();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.register_button, "method 'registerButtonClicked'");
        target.registerButton = Utils.castView(view6, R.id.register_button, "field 'registerButton'", Button.class);
        this.registerView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.registerButtonClicked();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.california_dnss_button, "method 'californiaDNSSClicked'");
        target.californiaDnssButton = Utils.castView(view7, R.id.california_dnss_button, "field 'californiaDnssButton'", Button.class);
        this.californiaDnssView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.californiaDNSSClicked();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.signin_help_button, "method 'getSigninHelp'");
        target.signinHelpButton = Utils.castView(view8, R.id.signin_help_button, "field 'signinHelpButton'", Button.class);
        this.signinHelpView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getSigninHelp();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.login_activity_privacy_policy_button, "method 'privacyPolicyClicked'");
        target.privacyPolicyButton = Utils.castView(view9, R.id.login_activity_privacy_policy_button, "field 'privacyPolicyButton'", Button.class);
        this.privacyPolicyView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.privacyPolicyClicked();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.terms_conditions_button, "method 'termsOfUseClicked'");
        target.termsConditionsButton = Utils.castView(view10, R.id.terms_conditions_button, "field 'termsConditionsButton'", Button.class);
        this.termsConditionsView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.termsOfUseClicked();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.support_button, "method 'supportClicked'");
        target.supportButton = Utils.castView(view11, R.id.support_button, "field 'supportButton'", Button.class);
        this.supportView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.supportClicked();
            }
        });
        // showPassword is a TextView rather than a Button, yet it gets the same debounced click
        // handler.
        View view12 = Utils.findRequiredView(source, R.id.show_password, "method 'showPasswordClicked'");
        target.showPassword = Utils.castView(view12, R.id.show_password, "field 'showPassword'", TextView.class);
        this.showPasswordView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showPasswordClicked();
            }
        });
        target.loginWarning = Utils.findRequiredViewAsType(source, R.id.login_warning, "field 'loginWarning'", TextView.class);
    }

    /**
     * Clears in two passes: first the activity fields, then the listener on each kept view,
     * nulling each view afterwards so this object holds no view once the call ends.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran; this check makes a second call throw instead of
        // reaching views that are already null.
        if (target != null) {
            // target is nulled before any view is touched, so the binding counts as cleared even
            // if a later step throws.
            this.target = null;
            target.appEnvironment = null;
            target.cbRememberUsername = null;
            target.edUsername = null;
            target.edPassword = null;
            target.inputUsername = null;
            target.inputPassword = null;
            target.biometricsLogin = null;
            target.signInButton = null;
            target.registerButton = null;
            target.californiaDnssButton = null;
            target.signinHelpButton = null;
            target.privacyPolicyButton = null;
            target.termsConditionsButton = null;
            target.supportButton = null;
            target.showPassword = null;
            target.loginWarning = null;
            this.rememberUsernameView.setOnClickListener(null);
            this.rememberUsernameView = null;
            ((TextView) this.usernameView).removeTextChangedListener(this.usernameTextWatcher);
            this.usernameTextWatcher = null;
            this.usernameView = null;
            ((TextView) this.passwordView).setOnEditorActionListener(null);
            ((TextView) this.passwordView).removeTextChangedListener(this.passwordTextWatcher);
            this.passwordTextWatcher = null;
            this.passwordView = null;
            this.biometricsLoginView.setOnClickListener(null);
            this.biometricsLoginView = null;
            this.signInView.setOnClickListener(null);
            this.signInView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
            this.californiaDnssView.setOnClickListener(null);
            this.californiaDnssView = null;
            this.signinHelpView.setOnClickListener(null);
            this.signinHelpView = null;
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            this.termsConditionsView.setOnClickListener(null);
            this.termsConditionsView = null;
            this.supportView.setOnClickListener(null);
            this.supportView = null;
            this.showPasswordView.setOnClickListener(null);
            this.showPasswordView = null;
            return;
        }
        // Reached only when target was already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
