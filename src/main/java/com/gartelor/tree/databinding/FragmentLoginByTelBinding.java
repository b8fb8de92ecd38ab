/*
 * References the views of fragment_login_by_tel. Its LinearLayout root holds a back button, title
 * and logo, a country code view, phone and code inputs with a clear icon and a TimeButton, an
 * AgreementCheckView and three text actions. inflate creates the layout and hands it to bind,
 * which casts it and lets the constructor find each view by id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.AgreementCheckView;
import com.qz.video.view.CountryCodeTextView;
import com.qz.video.view.TimeButton;
import com.rockingzoo.R;

/** Binds the views of fragment_login_by_tel (login by phone and SMS code). */
public final class FragmentLoginByTelBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvSmsTitle;
  @NonNull public final ImageView loginLogoIv;
  @NonNull public final TextView loginLogoTv;
  @NonNull public final CountryCodeTextView tvCountryCode;
  @NonNull public final EditText newRegisterPhone;
  @NonNull public final ImageView newRegisterClearPhoneNumber;
  @NonNull public final EditText newRegisterVerifyCode;
  @NonNull public final TimeButton newRegisterGetVerifyCode;
  @NonNull public final AgreementCheckView xieyi;
  @NonNull public final TextView tvLogin;
  @NonNull public final TextView tvLoginSwitch;
  @NonNull public final TextView tvLoginProblem;

  /**
   * Every lookup is under rootView and takes the first view with the id. A field's declared class
   * fixes the cast, so a different class under that id throws ClassCastException.
   */
  private FragmentLoginByTelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.iv_back);
    tvSmsTitle = rootView.findViewById(R.id.tv_sms_title);
    loginLogoIv = rootView.findViewById(R.id.login_logo_iv);
    loginLogoTv = rootView.findViewById(R.id.login_logo_tv);
    tvCountryCode = rootView.findViewById(R.id.tv_country_code);
    newRegisterPhone = rootView.findViewById(R.id.new_register_phone);
    newRegisterClearPhoneNumber = rootView.findViewById(R.id.new_register_clear_phone_number);
    newRegisterVerifyCode = rootView.findViewById(R.id.new_register_verify_code);
    newRegisterGetVerifyCode = rootView.findViewById(R.id.new_register_get_verify_code);
    xieyi = rootView.findViewById(R.id.xieyi);
    tvLogin = rootView.findViewById(R.id.tv_login);
    tvLoginSwitch = rootView.findViewById(R.id.tv_login_switch);
    tvLoginProblem = rootView.findViewById(R.id.tv_login_problem);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByTelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns this layout's root. A given parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_login_by_tel, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByTelBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentLoginByTelBinding((LinearLayout) rootView);
  }
}
