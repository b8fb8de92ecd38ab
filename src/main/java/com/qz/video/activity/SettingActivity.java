/*
 * Drives the account settings screen: it shows or hides rows according to build-channel flags,
 * fills the switches from AppCache and from the server's user settings, and writes each change
 * back. initView wires the views and starts three loads: the cache size, the user settings and the
 * float-window toggle. When the settings load completes, setupListeners attaches the change
 * listeners, so later toggles reach saveSwitchSettings, which sends every switch in one request.
 * isLivePush is set by that load and by the result of the live message list screen, and it goes
 * into every save. Logout runs from a confirm dialog through userModel.logout, clearUserData and
 * logout.
 */
package com.qz.video.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.listener.ClickListener;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.OverlayPermissionUtils;
import com.brivatix.common.util.StoragePaths;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.ui.view.LoadingDialog;
import com.talteren.bridge.activity.TeenagerStartBeforeActivity;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.UpdateInfoEntity;
import com.talteren.network.bean.UserSettingEntity;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.SwitchEnum;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.furolive.window.WindowHelper;
import com.qz.video.activity.list.LiveMessageSetListActivity;
import com.qz.video.activity_new.BlockListType;
import com.qz.video.activity_new.BlockedUserListActivity;
import com.qz.video.activity_new.CaptureBindAccountActivity;
import com.qz.video.activity_new.LanguageActivity;
import com.qz.video.activity_new.activity.message.InviteFriendsActivity;
import com.qz.video.activity_new.activity.password.ManagePasswordSelectorActivity;
import com.qz.video.activity_new.activity.setting.BindAccountActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.dialog.PrivacyNoticeDialog;
import com.qz.video.mvp.activity.user.EntranceLoginActivity;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.DeviceUtil;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.LogUtils2;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.UpdateManager;
import com.qz.video.utils.WebViewLauncher;
import com.qz.video.view.floating.window.permission.FloatPermissionHelper;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.ActivityStack;

import lib.video.base.cache.AppCache;
import app.lotus.api.LotusApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;

public class SettingActivity extends BaseInjectActivity implements View.OnClickListener {
	public static final String TAG = SettingActivity.class.getSimpleName();
	/**
	 * Request code for the live message list screen; onActivityResult reads isLivePush back only
	 * when the code matches.
	 */
	private final int defaultCode = 1;
	private TextView cacheSizeText;
	private View weixinBindView;
	private View weiboBindView;
	private View qqBindView;
	private View phoneBindView;
	private RelativeLayout captureLayout;
	private CheckBox chatNoticeCheck;
	private ImageView backButton;
	private Button logoutButton;
	private CheckBox followNoticeCheck;
	private CheckBox allNoticeCheck;
	private TextView titleText;
	private CheckBox doNotDisturbCheck;
	private CheckBox liveRoomCheck;
	private Dialog exitDialog;
	private View contactUsView;
	private UserModel userModel;
	private View userAgreementView;
	private View cashAgreementView;
	private View privateNoticeView;
	private View userAgreementLine;
	private View privateNoticeLine;
	private RelativeLayout praiseLayout;
	private View languageSettingView;
	private RelativeLayout noticePushSettingLayout;
	/**
	 * Used by saveSwitchSettings to store the do-not-disturb and live-room states as 1 for on and
	 * 2 for off, not as booleans.
	 */
	private AppCache preferenceManager;
	private CheckBox livePushCheck;
	private CheckBox advertisementCheck;
	private CheckBox liveStealthCheck;
	private CheckBox listStealthCheck;
	private CheckBox liveAvatarGodCheck;
	private LinearLayout liveStealthLayout;
	private LinearLayout listStealthLayout;
	private LinearLayout avatarGodLayout;
	/**
	 * Live push state with no checkbox on this screen. It is sent as the first argument of every
	 * saveSwitchSettings call, so it must be current before any toggle is saved.
	 */
	private boolean isLivePush;
	/**
	 * Shown when the user settings request subscribes and dismissed on error or completion.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * With fashionIconButton, this forms the wealth icon choice: fashion checked maps to
	 * vipUiSelect 1 and anything else to 0.
	 */
	private RadioButton classicIconButton;
	private RadioButton fashionIconButton;
	private RadioGroup wealthIconGroup;

	@Override protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	/**
	 * Every checkbox gets its stored value here before any change listener exists, so these
	 * setChecked calls do not trigger saves. loadingDialog and userModel are created before
	 * loadUserSettings and the logout path use them.
	 */
	@Override protected void initView() {
		classicIconButton = findViewById(R.id.radio_button_wealth_icon_classic);
		fashionIconButton = findViewById(R.id.radio_button_wealth_icon_fashion);
		wealthIconGroup = findViewById(R.id.radio_group_wealth_icon_container);
		loadingDialog = new LoadingDialog(this);
		userModel = new ViewModelProvider(this).get(UserModel.class);
		setupBaseView();
		preferenceManager = AppCache.getInstance(this);
		captureLayout = findViewById(R.id.rl_captrue);
		// This line only makes the capture row visible; when the flag is off, the row keeps the
		// visibility set in the layout.
		if (BuildChannelFlags.isCaptureEnabled()) {
			captureLayout.setVisibility(View.VISIBLE);
		}
		livePushCheck = findViewById(R.id.cb_live_push);
		advertisementCheck = findViewById(R.id.cb_adv);
		liveStealthLayout = findViewById(R.id.ll_live_stealth);
		titleText = findViewById(R.id.tv_common_title);
		liveStealthCheck = findViewById(R.id.live_stealth_cb);
		listStealthLayout = findViewById(R.id.ll_list_stealth);
		avatarGodLayout = findViewById(R.id.ll_avatar_god);
		listStealthCheck = findViewById(R.id.list_stealth_cb);
		liveAvatarGodCheck = findViewById(R.id.live_avatar_god);
		weiboBindView = findViewById(R.id.account_bind_weibo_iv);
		qqBindView = findViewById(R.id.account_bind_qq_iv);
		weixinBindView = findViewById(R.id.account_bind_wexin_iv);
		phoneBindView = findViewById(R.id.account_bind_phone_iv);
		backButton = findViewById(R.id.iv_common_back);
		titleText.setText(R.string.settings);
		contactUsView = findViewById(R.id.contact_us_rl);
		doNotDisturbCheck = findViewById(R.id.do_not_disturb_mode_cb);
		liveRoomCheck = findViewById(R.id.cb_live_room);
		// The live-room invite row is shown only when this cached text is non-empty, and only
		// outside the reduced feature set, which also hides the do-not-disturb and grade rows.
		String slideDesc = AppCache.getDefault().getString("KEY_SLIDE_DESC");
		if (BuildChannelFlags.isReducedFeatureSet()) {
			findViewById(R.id.do_not_disturb_mode_layout).setVisibility(View.GONE);
			findViewById(R.id.layout_live_room_invite).setVisibility(View.GONE);
			findViewById(R.id.my_grade).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_live_room_invite).setVisibility(TextUtils.isEmpty(slideDesc) ? View.GONE : View.VISIBLE);
		}
		userAgreementView = findViewById(R.id.item_user_agreement_lr);
		cashAgreementView = findViewById(R.id.item_cash_agreement_lr);
		privateNoticeView = findViewById(R.id.item_private_notice_rl);
		userAgreementLine = findViewById(R.id.line_user_agreement);
		privateNoticeLine = findViewById(R.id.line_private_notice);
		languageSettingView = findViewById(R.id.language_setting);
		noticePushSettingLayout = findViewById(R.id.notice_push_message_setting_rl);
		praiseLayout = findViewById(R.id.pariseLayout);
		captureLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		noticePushSettingLayout.setOnClickListener(this);
		userAgreementView.setOnClickListener(this);
		cashAgreementView.setOnClickListener(this);
		privateNoticeView.setOnClickListener(this);
		languageSettingView.setOnClickListener(this);
		// These rows are hidden unconditionally, so their click cases in onClick cannot fire while
		// they stay GONE.
		userAgreementLine.setVisibility(View.GONE);
		privateNoticeLine.setVisibility(View.GONE);
		languageSettingView.setVisibility(View.VISIBLE);
		userAgreementView.setVisibility(View.GONE);
		cashAgreementView.setVisibility(View.GONE);
		contactUsView.setVisibility(View.GONE);
		privateNoticeView.setVisibility(View.GONE);
		if (TextUtils.isEmpty("")) {
			qqBindView.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty("")) {
			weiboBindView.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID") || BuildChannelFlags.isWeixinDisabled()) {
			weixinBindView.setVisibility(View.GONE);
		}
		followNoticeCheck = findViewById(R.id.notice_follow_event_cb);
		chatNoticeCheck = findViewById(R.id.notice_chat_event_cb);
		allNoticeCheck = findViewById(R.id.notice_all_cb);
		// chatNoticeCheck is set again further down from key_private_chat_me_advise, and that
		// value wins; onChatNoticeChanged writes both keys so they stay equal after any user
		// change.
		chatNoticeCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("key_notice_push_new_chat", true));
		findViewById(R.id.item_account_bind_rl).setOnClickListener(this);
		findViewById(R.id.item_clean_cached).setOnClickListener(this);
		findViewById(R.id.item_blacklist_rl).setOnClickListener(this);
		View view = findViewById(R.id.item_block_list);
		// The block list row gets its click handler only when it is shown.
		if (BuildChannelFlags.isBlockListEnabled()) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(this);
		} else {
			view.setVisibility(View.GONE);
		}
		// About us goes through ClickListener to showAboutDialog instead of the shared onClick
		// switch.
		findViewById(R.id.item_about_us_rl).setOnClickListener(new ClickListener(v -> showAboutDialog(v)));
		View teenagerLayout = findViewById(R.id.teenager_layout);
		if (BuildChannelFlags.isTeenagerModeEnabled()) {
			teenagerLayout.setVisibility(View.VISIBLE);
			teenagerLayout.setOnClickListener(this);
		}
		contactUsView.setOnClickListener(this);
		contactUsView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		logoutButton = findViewById(R.id.logout_btn);
		logoutButton.setOnClickListener(this);
		// The invite row may be hidden here, but its click listener is still set on the next line.
		if (BuildChannelFlags.isInviteFriendHidden()) {
			findViewById(R.id.invite_friend).setVisibility(View.GONE);
		}
		findViewById(R.id.invite_friend).setOnClickListener(this);
		findViewById(R.id.my_grade).setOnClickListener(this);
		findViewById(R.id.item_wifi).setOnClickListener(this);
		findViewById(R.id.password_manager_setting_rl).setOnClickListener(this);
		// Stored defaults when a key is missing: every notification switch and live push start on,
		// and advertising starts off.
		followNoticeCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("key_notice_me_advise", true));
		chatNoticeCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("key_private_chat_me_advise", true));
		allNoticeCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("key_not_notice", true));
		livePushCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("cb_live_push", true));
		advertisementCheck.setChecked(AppCache.getInstance(getApplicationContext()).getBoolean("cb_advertisement", false));
		findViewById(R.id.manual_check_update_rl).setOnClickListener(this);
		// The manual update row keeps its click listener but is hidden on devices where DeviceUtil
		// says update checks are hidden.
		if (DeviceUtil.isUpdateCheckHidden(this)) {
			findViewById(R.id.manual_check_update_rl).setVisibility(View.GONE);
		}
		cacheSizeText = findViewById(R.id.cached_size_tv);
		// refreshCacheSize and loadUserSettings both finish asynchronously, while initFloatToggle
		// runs to the end before initView returns.
		refreshCacheSize();
		loadUserSettings();
		initFloatToggle();
		String levelText = "财富等级模版：" + AppConfig.INSTANCE.getVipUiSelect();
	}

	/**
	 * Does nothing when float play is unsupported, so the float rows keep their layout visibility.
	 */
	private void initFloatToggle() {
		if (!DeviceUtil.isFloatPlaySupported()) {
			return;
		}
		findViewById(R.id.iv_floating_divider_line).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_video_float_toggle_container).setVisibility(View.VISIBLE);
		final CheckBox btnFloatToggle = findViewById(R.id.cb_video_float_play_toggle);
		// The toggle shows on only if the saved switch is open and overlay permission is still
		// granted. For example, a saved true with the permission since revoked gives false.
		final boolean checked = AppLocalConfig.INSTANCE.isFloatWindowSwitchOpen() && OverlayPermissionUtils.INSTANCE.canDrawOverlays(getApplicationContext());
		// The computed state is written to both stores so they agree with the checkbox, such as
		// storing false after a revoked permission.
		AppCache.getDefault().putBoolean("video_float_enable", checked);
		AppLocalConfig.INSTANCE.setFloatWindowSwitchOpen(checked);
		btnFloatToggle.setChecked(checked);
		// The listener is attached after setChecked, so the initial value does not run
		// onFloatToggleChanged.
		btnFloatToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onFloatToggleChanged(btnFloatToggle, buttonView, isChecked));
	}

	/**
	 * Called once from the settings load's onComplete. Follow and all-notice changes save locally
	 * and to the server. Chat, live push and advertising save only to AppCache. The remaining
	 * checkboxes and the icon group only call the server save.
	 */
	private void setupListeners() {
		followNoticeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowNoticeChanged(buttonView, isChecked));
		chatNoticeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onChatNoticeChanged(buttonView, isChecked));
		allNoticeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onNotDisturbChanged(buttonView, isChecked));
		livePushCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onLivePushChanged(buttonView, isChecked));
		advertisementCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onAdvertisementChanged(buttonView, isChecked));
		doNotDisturbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveSwitchSettings();
			}
		});
		liveRoomCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveSwitchSettings();
			}
		});
		liveStealthCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveSwitchSettings();
			}
		});
		listStealthCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveSwitchSettings();
			}
		});
		liveAvatarGodCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveSwitchSettings();
			}
		});

		// Moves the highlight background to the newly checked button. Any other id leaves the
		// backgrounds alone, but the settings are still saved.
		wealthIconGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.radio_button_wealth_icon_classic) {
					classicIconButton.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
					fashionIconButton.setBackground(null);
				} else if (i == R.id.radio_button_wealth_icon_fashion) {
					classicIconButton.setBackground(null);
					fashionIconButton.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
				}
				saveSwitchSettings();
			}
		});
	}

	/**
	 * Deletes both cache directories on an io thread and recreates them empty. Completion comes
	 * back on the main thread, which shows the toast and resets the size label. onNext is never
	 * emitted, so only completion matters.
	 */
	private void clearCache() {
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override public void call(Subscriber<? super Boolean> subscriber) {
				File file = new File(StoragePaths.CACHE_DIR);
				File noticeFile = new File(StoragePaths.EXTRA_CACHE_DIR);
				StoragePaths.deleteDir(file);
				StoragePaths.deleteDir(noticeFile);
				file.mkdirs();
				noticeFile.mkdirs();
				subscriber.onCompleted();
			}
		}).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
			@Override public void onCompleted() {
				LogUtils2.log(TAG, "cleanCache  onCompleted");
				ToastUtils2.show(getApplicationContext(), R.string.clean_success);
				cacheSizeText.setText("0 KB");
			}

			@Override public void onError(Throwable e) {

			}

			@Override public void onNext(Boolean c) {
			}
		});
	}

	/**
	 * Fetches the server settings and maps them onto the controls. Because no listener is attached
	 * yet, these setChecked calls save nothing. The listeners are attached only in onComplete, so
	 * after onError the switches on this screen do not reach the server.
	 */
	private void loadUserSettings() {
		AccountRepository.SoloRepository.getUserSetting().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<UserSettingEntity>() {
			@Override public void onSubscribe(@NonNull Disposable d) {
				loadingDialog.show();
			}

			@Override public void onNext(@NonNull UserSettingEntity bodyBean) {
				try {
					if (bodyBean != null) {
						AppConfig.INSTANCE.setVipUiSelect(bodyBean.getVipUiSelect());
						// vipUiSelect 1 selects fashion; any other value, such as 0 or 2, selects
						// classic.
						if (bodyBean.getVipUiSelect() == 1) {
							classicIconButton.setBackground(null);
							fashionIconButton.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
							fashionIconButton.setChecked(true);
						} else {
							classicIconButton.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
							classicIconButton.setChecked(true);
							fashionIconButton.setBackground(null);
						}
						doNotDisturbCheck.setChecked(bodyBean.getNoDisturbMode() == 1);
						liveRoomCheck.setChecked(bodyBean.getPickupAutoReply() == 1);
						isLivePush = bodyBean.getLive() == 1;
						// Each stealth field works in three ways: 0 hides the row, 1 shows it
						// checked, and any other value, such as 2, shows it unchecked.
						if (bodyBean.getLiveStealth() == 0) {
							liveStealthLayout.setVisibility(View.GONE);
						} else {
							liveStealthLayout.setVisibility(View.VISIBLE);
							if (bodyBean.getLiveStealth() == 1) {
								liveStealthCheck.setChecked(true);
							} else {
								liveStealthCheck.setChecked(false);
							}
						}
						if (bodyBean.getListStealth() == 0) {
							listStealthLayout.setVisibility(View.GONE);
						} else {
							listStealthLayout.setVisibility(View.VISIBLE);
							if (bodyBean.getListStealth() == 1) {
								listStealthCheck.setChecked(true);
							} else {
								listStealthCheck.setChecked(false);
							}
						}
						// The rich-man pendant stealth value drives the avatar row and
						// liveAvatarGodCheck with the same three-way rule.
						if (bodyBean.getRichManPendantStealth() == 0) {
							avatarGodLayout.setVisibility(View.GONE);
						} else {
							avatarGodLayout.setVisibility(View.VISIBLE);
							if (bodyBean.getRichManPendantStealth() == 1) {
								liveAvatarGodCheck.setChecked(true);
							} else {
								liveAvatarGodCheck.setChecked(false);
							}
						}
					} else {
						LogUtils2.log("cbListStealth", "网络错误");
						ToastUtils2.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override public void onError(@NonNull Throwable e) {
				loadingDialog.dismiss();
				ToastUtils2.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
			}

			@Override public void onComplete() {
				loadingDialog.dismiss();
				// Listeners are attached only after the settings are loaded, so filling the switches does not save them back
				setupListeners();
			}
		});
	}

	/**
	 * The result comes back from the live message list screen started in onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning here avoids reading extras from a cancelled result.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == defaultCode) {
			// Falls back to true when the extra is absent; the new value is sent with the next
			// saveSwitchSettings call.
			isLivePush = data.getBooleanExtra("extra_key_is_live_push", true);
		}
	}

	/**
	 * Dispatches every row that registered this activity as its click listener, matching on view
	 * id.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.language_setting:
				openActivity(LanguageActivity.class);
				break;
			case R.id.pariseLayout:
				ShareUtils.openAppMarket(activity);
				break;
			case R.id.manual_check_update_rl:
				StatisticsUtils.onEvent("about_check_update");
				showLoadingDialog(R.string.loading_data, false, true);
				// The callback dismisses the loading dialog first. A null result ends silently. An
				// available update only logs update_show here, and no update shows the
				// latest-version toast.
				UpdateManager.getInstance().checkUpdate(new UpdateManager.UpdateCallback() {
					@Override public void onResult(UpdateInfoEntity updateInfoEntity) {
						dismissLoadingDialog();
						if (null == updateInfoEntity) {
							return;
						} else {
							if (updateInfoEntity.getUpdate()) {
								StatisticsUtils.onEvent("update_show");
							} else {
								ToastUtils2.show(getApplicationContext(), R.string.msg_version_is_the_latest);
							}
						}
					}
				}, null, true);
				break;
			case R.id.notice_push_message_setting_rl:
				StatisticsUtils.onEvent("mine_setting_notification_live");
				Intent intent = new Intent(this.getApplicationContext(), LiveMessageSetListActivity.class);
				// Passes the current live push state; the edited value returns through
				// onActivityResult with defaultCode.
				intent.putExtra("extra_key_is_live_push", isLivePush);
				startActivityForResult(intent, defaultCode);
				break;
			case R.id.logout_btn:
				StatisticsUtils.onEvent("mine_logout");
				showLogoutDialog();
				break;
			case R.id.iv_common_back:
				finish();
				break;
			case R.id.contact_us_rl:
				WebViewLauncher.open(activity, WebViewLauncher.Params.create().setUrl(AppCache.getInstance(this).getString("key_param_contact_info_url")).setTitle(getString(R.string.contact_us)));
				break;
			case R.id.my_grade:
				// The grade page opens full height only when the level URL is non-empty; otherwise
				// the click does nothing.
				String layUrl = AppConfig.getMyLevelUrl();
				if (!TextUtils.isEmpty(layUrl)) {
					new WebViewBottomDialog.Builder(getSupportFragmentManager()).hideTitleBar().setUrl(layUrl).setHeightRatio(1f).build().show();
				}
				break;
			case R.id.invite_friend:
				StatisticsUtils.onEvent("mine_search_friend");
				startActivity(new Intent(this, InviteFriendsActivity.class));
				break;
			case R.id.item_account_bind_rl:
				StatisticsUtils.onEvent("mine_bind_account");
				startActivity(new Intent(this, BindAccountActivity.class));
				break;
			// Cache cleanup is done in three parts: the app's cache directories through
			// clearCache, Glide's memory cache, and Glide's disk cache.
			case R.id.item_clean_cached:
				clearCache();
				try {
					// Glide's memory cache must be cleared on the main thread, so it is skipped on
					// any other thread.
					if (Looper.myLooper() == Looper.getMainLooper()) {
						Glide.get(getApplicationContext()).clearMemory();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Glide's disk cache must not be cleared on the main thread, so a new thread
					// is used here and a direct call is made otherwise.
					if (Looper.myLooper() == Looper.getMainLooper()) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								Glide.get(getApplicationContext()).clearDiskCache();
							}
						}).start();
					} else {
						Glide.get(getApplicationContext()).clearDiskCache();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Note the mapping as the code has it: item_block_list opens BLACK_LIST and
			// item_blacklist_rl opens SHIELD_LIST.
			case R.id.item_block_list:
				BlockedUserListActivity.Companion.start(this, BlockListType.BLACK_LIST);
				break;
			case R.id.item_blacklist_rl:
				BlockedUserListActivity.Companion.start(this, BlockListType.SHIELD_LIST);
				break;
			case R.id.rl_captrue:
				Intent intentCapture = new Intent(SettingActivity.this, CaptureBindAccountActivity.class);
				// Opens the capture screen with isBind false.
				intentCapture.putExtra("isBind", false);
				startActivity(intentCapture);
				break;
			case R.id.item_user_agreement_lr:
				Intent userAgreementIntent = new Intent(getApplicationContext(), TextActivity.class);
				// extra_type 0 with the user agreement title selects what TextActivity shows.
				userAgreementIntent.putExtra("extra_type", 0);
				userAgreementIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
				startActivity(userAgreementIntent);
				break;
			case R.id.item_private_notice_rl:
				PrivacyNoticeDialog.show(activity, false);
				break;
			case R.id.teenager_layout:
				TeenagerStartBeforeActivity.start(this);
				break;
			case R.id.password_manager_setting_rl:
				openPasswordManager();
				break;
			default:
				break;
		}
	}

	private void openPasswordManager() {
		Intent intent = new Intent(this, ManagePasswordSelectorActivity.class);
		startActivity(intent);
	}

	/**
	 * saveSwitchSettings reads followNoticeCheck directly, so the server gets the new state even
	 * though the local key is written afterwards.
	 */
	private void onFollowNoticeChanged(CompoundButton buttonView, boolean isChecked) {
		saveSwitchSettings();
		AppCache.getInstance(getApplicationContext()).putBoolean("key_notice_me_advise", isChecked);
		StatisticsUtils.onEvent("mine_setting_notification_followed");
	}

	/**
	 * Keeps both chat keys in step; this switch is never sent to the server.
	 */
	private void onChatNoticeChanged(CompoundButton buttonView, boolean isChecked) {
		AppCache.getInstance(getApplicationContext()).putBoolean("key_private_chat_me_advise", isChecked);
		AppCache.getInstance(getApplicationContext()).putBoolean("key_notice_push_new_chat", isChecked);
		StatisticsUtils.onEvent("mine_setting_notification_new_chat");
	}

	private void onNotDisturbChanged(CompoundButton buttonView, boolean isChecked) {
		saveSwitchSettings();
		AppCache.getInstance(getApplicationContext()).putBoolean("key_not_notice", isChecked);
		StatisticsUtils.onEvent("mine_setting_not_disturb");
	}

	/**
	 * Live push and advertising checkboxes are stored only locally; the live push value sent to
	 * the server comes from isLivePush instead.
	 */
	private void onLivePushChanged(CompoundButton buttonView, boolean isChecked) {
		AppCache.getInstance(getApplicationContext()).putBoolean("cb_live_push", isChecked);
	}

	private void onAdvertisementChanged(CompoundButton buttonView, boolean isChecked) {
		AppCache.getInstance(getApplicationContext()).putBoolean("cb_advertisement", isChecked);
	}

	/**
	 * Only turning the toggle on without overlay permission asks for permission. Turning it off,
	 * or on with permission already granted, stores isChecked in both places directly.
	 */
	private void onFloatToggleChanged(final CheckBox checkBox, CompoundButton buttonView, boolean isChecked) {
		if (!FloatPermissionHelper.hasPermission(activity) && isChecked) {
			FloatPermissionHelper.requestPermission(activity, new FloatPermissionHelper.PermissionCallback() {
				@Override
				public void onResult(boolean isSuccess) {
					// setChecked here can fire the listener again. After a denial,
					// setChecked(false) re-enters with isChecked false and takes the else branch,
					// which writes false again. After a grant, the box is already checked, so no
					// change event fires.
					checkBox.setChecked(isSuccess);
					AppCache.getDefault().putBoolean("video_float_enable", isSuccess);
					AppLocalConfig.INSTANCE.setFloatWindowSwitchOpen(isSuccess);
				}
			});
		} else {
			AppCache.getDefault().putBoolean("video_float_enable", isChecked);
			AppLocalConfig.INSTANCE.setFloatWindowSwitchOpen(isChecked);
		}
	}

	/**
	 * With an empty about-us URL, a toast is shown and nothing opens. Otherwise a full-height web
	 * dialog opens with the app version passed as a parameter.
	 */
	private void showAboutDialog(View v) {
		StatisticsUtils.onEvent("mine_about_yzb");
		String aboutUs = AppConfig.INSTANCE.getAboutUsUrl();
		if (TextUtils.isEmpty(aboutUs)) {
			ToastUtil.show(activity, "关于我们地址为空...");
			return;
		}
		new WebViewBottomDialog.Builder(getSupportFragmentManager())
				.setHeightRatio(1f).addParam("appVersion", "6.11.1.202307130655")
				.setUrl(aboutUs).hideTitleBar().build().show();
	}

	/**
	 * Public bridge with a Unit return so it fits the callback handed to userModel.logout; it
	 * forwards the flag to clearUserData.
	 */
	public Unit onClearDataConfirmed(Boolean confirm) {
		return clearUserData(confirm);
	}

	/**
	 * The confirm flag is not read, so the cleanup runs whatever value the callback passes. It
	 * resets the first-login and password prompt flags, removes the playback resume keys, cancels
	 * all notifications and resets the network client before logout. The return is null in place
	 * of a Unit value.
	 */
	private Unit clearUserData(Boolean confirm) {
		AppLocalConfig.INSTANCE.setFirstLogin(true);
		AppCache.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
		AppCache.getInstance(getApplicationContext()).remove("last_watch_playback_position");
		AppCache.getInstance(getApplicationContext()).putBoolean("user_show_set_password", true);
		AppCache.getDefault().putBoolean("ling_qu_big_bless_bag_status", false);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		EVBaseNetworkClient.getInstance().reset();
		logout();
		return null;
	}

	/**
	 * The confirm dialog's positive action, set up in showLogoutDialog.
	 */
	private void onLogoutConfirmed(DialogInterface dialog, int which) {
		userModel.logout(confirm -> onClearDataConfirmed(confirm));
	}

	/**
	 * Finishes every activity on the stack and marks the cache as logged out before opening the
	 * login screen as a new task, so nothing from the signed-in session remains beneath it.
	 */
	public void logout() {
		AppLocalConfig.logout();
		ActivityStack.getInstance().finishAllActivities();
		AppCache.getInstance(YZBApplication.getInstance()).setLoggedOut(true);
		startActivity(new Intent(this, EntranceLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Sends a full snapshot of nine values on every call, not only the switch that changed. For
	 * example, toggling liveRoomCheck alone still resends isLivePush, the notice switches, the
	 * stealth switches and the icon choice. The argument order must match updateUserSetting.
	 */
	private void saveSwitchSettings() {
		AccountRepository.SoloRepository.updateUserSetting(
				isLivePush ? SwitchEnum.OPEN : SwitchEnum.CLOSE, followNoticeCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, allNoticeCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
				doNotDisturbCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE, liveRoomCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
				liveStealthCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
				listStealthCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
				liveAvatarGodCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
				fashionIconButton.isChecked() ? 1 : 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
			@Override public void onSubscribe(@NonNull Disposable d) {
			}

			@Override public void onNext(@NonNull Object devBaseEntity) {
				try {
					// vipUiSelect is updated only on success, but the two local ints are written
					// on both success and error, so they follow the checkboxes either way.
					AppConfig.INSTANCE.setVipUiSelect(fashionIconButton.isChecked() ? 1 : 0);
					preferenceManager.putInt("do_not_disturb_mode_switch", doNotDisturbCheck.isChecked() ? 1 : 2);
					preferenceManager.putInt("key_tessa_you", liveRoomCheck.isChecked() ? 1 : 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override public void onError(@NonNull Throwable e) {
				ToastUtils2.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
				preferenceManager.putInt("do_not_disturb_mode_switch", doNotDisturbCheck.isChecked() ? 1 : 2);
				preferenceManager.putInt("key_tessa_you", liveRoomCheck.isChecked() ? 1 : 2);
			}

			@Override public void onComplete() {

			}
		});
	}

	/**
	 * Computes the combined size string of both cache directories on an io thread and shows it on
	 * the main thread.
	 */
	private void refreshCacheSize() {
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override public void call(Subscriber<? super String> subscriber) {
				subscriber.onNext(StoragePaths.getCacheSize(StoragePaths.CACHE_DIR, StoragePaths.EXTRA_CACHE_DIR));
				subscriber.onCompleted();
			}
		}).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
			@Override public void onCompleted() {

			}

			@Override public void onError(Throwable e) {

			}

			@Override public void onNext(String c) {
				cacheSizeText.setText(c);
			}
		});
	}

	/**
	 * Disables the QQ, WeChat and Weibo markers first, then enables each one whose type appears in
	 * the user's auth list. Unknown types are ignored, and a null user or null auth list leaves
	 * all three disabled. The phone marker is only ever enabled here, never reset.
	 */
	private void updateBindAccounts() {
		qqBindView.setEnabled(false);
		weixinBindView.setEnabled(false);
		weiboBindView.setEnabled(false);
		UserInfoEntity entity = YZBApplication.getUserInfo();
		if (entity != null) {
			if (entity.getAuth() != null) {
				for (UserAuthEntity item : entity.getAuth()) {
					if ("phone".equals(item.getType())) {
						phoneBindView.setEnabled(true);
					} else if ("qq".equals(item.getType())) {
						qqBindView.setEnabled(true);
					} else if ("weixin".equals(item.getType())) {
						weixinBindView.setEnabled(true);
					} else if ("sina".equals(item.getType())) {
						weiboBindView.setEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * Closes the float window before asking. The dialog is built once and reused on later clicks.
	 */
	private void showLogoutDialog() {
		WindowHelper.INSTANCE.closeFloatWindow();
		if (exitDialog == null) {
			exitDialog = DialogUtils.showConfirmDialog(this, getString(R.string.content_confirm_exit),
					(dialog, which) -> onLogoutConfirmed(dialog, which));
		}
		exitDialog.show();
	}

	/**
	 * Dismisses the logout dialog if it exists, so its window does not outlive the activity.
	 */
	@Override protected void onDestroy() {
		isActive = false;
		super.onDestroy();
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
	}

	/**
	 * Runs on every return to the screen, so the bind markers and update badge also refresh after
	 * coming back from the bind account screen.
	 */
	@Override protected void onStart() {
		super.onStart();
		updateBindAccounts();
		checkUpdateRemind();
	}

	/**
	 * Shows the update badge when an update exists and hides it when none does. A null entity or a
	 * failure leaves the badge as it was.
	 */
	private void checkUpdateRemind() {
		LotusApi.INSTANCE.checkUpdate("5266").subscribe(new ResponseObserver<UpdateInfoEntity, Object>() {
			@Override
			public void onSuccess(UpdateInfoEntity entity) {
				if (entity != null) {
					if (entity.getUpdate()) {
						findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFail(@androidx.annotation.Nullable FailResponse<Object> failResponse) {

			}

			@Override
			public void onOtherError(@NonNull Throwable e) {

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Starts the given screen with the application context instead of this activity.
	 */
	private void openActivity(Class activity) {
		startActivity(new Intent(getApplicationContext(), activity));
	}

	/**
	 * Left empty; all setup and loading starts in initView.
	 */
	@Override protected void initData() {
	}
}
