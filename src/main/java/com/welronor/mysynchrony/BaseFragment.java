package com.welronor.mysynchrony;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.models.common.Status;

import javax.inject.Inject;

/**
 * Base of the app's fragments: injects the shared members on attach, inflates the layout the
 * subclass names and hands over to {@link #initViews()} once the view exists. The title is what a
 * hosting overlay shows in its toolbar.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public AnalyticsHandler analyticsHandler;

    @Inject
    public AnalyticsHelper analyticsHelper;

    @Inject
    public PushNotificationManager pushNotificationManager;

    @Inject
    public OneTrustSDkEventHandler oneTrustEventHandler;

    @Inject
    public Syf syf;

    @Inject
    public ErrorHandler errorHandler;

    @Inject
    public Session session;

    @Inject
    public FeatureStore featureStore;

    public abstract int getLayoutId();

    /** The context this fragment is attached to. */
    public Context getFragmentContext() {
        return requireContext();
    }

    public Context getHostContext() {
        return requireContext();
    }

    public Session getSession() {
        return session;
    }

    public String getTitle() {
        return "";
    }

    /** Runs once the fragment's view has been created. */
    public void initViews() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseApplication.getDaggerComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /** Shows message in an error dialog; finishActivity also closes the activity on OK. */
    public void showErrorMessage(String message, boolean finishActivity) {
        BaseFragmentErrorsKt.showErrorDialog(this, message, finishActivity);
    }

    /** Shows the message the error handler holds for the status's response code. */
    public void showStatusError(Status status, boolean finishActivity) {
        showErrorMessage(errorHandler.messageForResponseCode(status == null ? null : status.getResponseCode()), finishActivity);
    }

    /** A locked account can't go on with this flow: OK leaves it. */
    public void showLockedAccountError(Status status) {
        showStatusError(status, true);
    }
}
