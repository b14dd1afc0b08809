/*
 * Shows host URL and carrier id fields. On the login button it passes them to the host activity,
 * asks that activity to log in, and then closes.
 */
package com.mirator.vpn.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mirator.vpn.app.R;

public class LoginDialog extends DialogFragment {
    public interface LoginListener {
        void setBackendConfig(String hostUrl, String carrierId);

        void onLoginRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        EditText hostUrl = view.findViewById(R.id.host_url);
        EditText carrierId = view.findViewById(R.id.carrier_id);
        view.findViewById(R.id.login).setOnClickListener(button -> {
            // The cast happens at click time, so a host that does not implement LoginListener
            // fails with ClassCastException only then.
            LoginListener listener = (LoginListener) requireActivity();
            listener.setBackendConfig(hostUrl.getText().toString(), carrierId.getText().toString());
            // The config is set first so that the login request already sees the new host and
            // carrier.
            listener.onLoginRequested();
            dismiss();
        });
        return view;
    }
}
