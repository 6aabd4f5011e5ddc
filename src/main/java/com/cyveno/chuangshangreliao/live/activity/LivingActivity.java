/*
 * Runs the host side of a one-to-one live video room: it opens the room, shows the other member's
 * profile, polls the server while the room is open, displays a running clock and shows gifts that
 * arrive as group messages. onCreate calls init, which reads roomid and memberid from the Intent,
 * registers with MessageEvent, and either requests camera and audio permission or calls
 * createRoom; getuserinfo then fills the profile header. createRoom fetches a signature, logs in,
 * creates the room and, on success, calls createGroup, anchorAcceptChat and record and starts
 * clockTimer. anchorAcceptChat starts the 10 s polling timer. The static livingActivity, the two
 * Timers and leaveState are shared by these callbacks and onDestroy, which uses leaveState to
 * decide how the screen is left.
 */
package com.cyveno.chuangshangreliao.live.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.common.view.MyTextView;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.im.entity.MessageFactory;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.util.MessageEvent;
import com.cyveno.chuangshangreliao.im.view.ChatMoreView;
import com.cyveno.chuangshangreliao.live.entity.GiftVo;
import com.cyveno.chuangshangreliao.live.entity.SigEntity;
import com.cyveno.chuangshangreliao.live.util.GiftShowManager;
import com.cyveno.chuangshangreliao.live.view.BeautyPopupwindow;
import com.cyveno.chuangshangreliao.live.view.LookerLeavePopupwindow;
import com.cyveno.chuangshangreliao.live.view.RoomClosePopopwindow;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.impl.ILVBLogin;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 描述：直播间
 */

public class LivingActivity extends BaseActivity implements Observer {
		/**
		 * Video container handed to the live SDK in createRoom; index 0 is the large view and
		 * indexes 1 to 9 are the small views laid out by the sub margins and sizes.
		 */
		@BindView(R.id.av_rootview)
		AVRootView avRootView;
		/**
		 * Request code sent with the permission request in init and matched in
		 * onRequestPermissionsResult.
		 */
		final int REQUESTPERMISSIONS = 1;
		@BindView(R.id.ll_gift_con)
		LinearLayout ll_gift_con;
		/**
		 * Created in init, fed by update for type 0 messages, and stopped in onDestroy.
		 */
		private GiftShowManager giftManger;
		/**
		 * From the "roomid" Intent extra, default 0; createRoom does no login or room setup while
		 * it is 0.
		 */
		private int roomid;
		@BindView(R.id.iv_head)
		CircleImageView iv_head;
		@BindView(R.id.tv_nickname)
		TextView tv_nickname;
		@BindView(R.id.tv_attention)
		TextView tv_attention;
		@BindView(R.id.tv_id)
		TextView tv_id;
		@BindView(R.id.tv_usercp)
		TextView tv_usercp;
		@BindView(R.id.tv_registertime)
		TextView tv_registertime;
		@BindView(R.id.rl_gift)
		RelativeLayout rl_gift;
		LookerLeavePopupwindow lookerLeavePopupwindow;
		RoomClosePopopwindow roomClosePopopwindow;
		@BindView(R.id.chatmoreview)
		ChatMoreView chatmoreview;
		/**
		 * Polling timer for anchorAcceptChat. A java.util.Timer cannot be scheduled again after
		 * cancel(), so polling cannot restart in the same screen once it is stopped.
		 */
		private Timer timer = new Timer();
        /**
         * Drives the elapsed-time display through TIME messages and is cancelled only in
         * onDestroy.
         */
        private Timer clockTimer = new Timer();
		BeautyPopupwindow beautyPopupwindow;
		@BindView(R.id.ll_deficiencybalance)
		LinearLayout ll_deficiencybalance;
		@BindView(R.id.rl_warning)
		RelativeLayout rl_warning;
		@BindView(R.id.tv_warning)
		MyTextView tv_warning;
		@BindView(R.id.tv_time)
		TextView tv_time;
		@BindView(R.id.tv_notice)
		TextView tv_notice;
		@BindView(R.id.iv_vip)
		ImageView iv_vip;
		/**
		 * From the "memberid" Intent extra, default 0; it is the user whose profile is shown and
		 * the target of the chat, follow, leave and online messages.
		 */
		private int memberid;
		private WarningDialog warningDialog;
		/**
		 * Elapsed hours, minutes and seconds, changed only by the TIME case on the main thread.
		 */
		int hh = 0;
		int mm = 0;
		int ss = 0;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_living);
			ButterKnife.bind(this);
			// init must run before getuserinfo because it reads memberid from the Intent;
			// otherwise the request would be sent for id "0".
			init();
			getuserinfo(""+memberid);
		}

	/**
	 * Requests the member's profile. The JSON is parsed on the OkHttp thread and the views are set
	 * on the main thread; a network failure leaves the header unchanged.
	 */
	private void getuserinfo(String id) {
			Connector.getuserinfo(id, new Callback() {

				@Override
				public void onFailure(Call call, final IOException e) {
					e.toString();
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					final UserEntity userEntity=new Gson().fromJson(response.body().string(),UserEntity.class);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// These checks guard each nested level of the reply; if any of them
							// fails, nothing in the header is changed.
							if(!userEntity.isLoginOut()&&userEntity.isOK()&&userEntity.getDatas()!=null&&userEntity.getDatas().getUserInfo()!=null){
								GlideUtil.loadCircleImage(LivingActivity.this.getApplicationContext(), userEntity.getDatas().getUserInfo().getPhoto(), 2, iv_head);
								if(userEntity.getDatas().getUserInfo().getNickname()!=null){
									tv_nickname.setText(userEntity.getDatas().getUserInfo().getNickname());
								}
								tv_id.setText("ID:"+userEntity.getDatas().getUserInfo().getId());
								// The selected state set here is what onclick reads to choose
								// attention(0) or attention(1).
								if(userEntity.getDatas().getOp().equals("1")){
									tv_attention.setSelected(true);
									tv_attention.setText("已关注");
								}else{
									tv_attention.setSelected(false);
									tv_attention.setText("关注");
								}
								tv_usercp.setText("财富值: "+userEntity.getDatas().getUserInfo().getWealth());
								// The Date constructor treats getCreateTime as milliseconds since
								// the epoch; only a two-digit year, the month and the day are
								// shown.
								Date date = new Date(userEntity.getDatas().getUserInfo().getCreateTime());
								SimpleDateFormat formatter = new SimpleDateFormat( "yy-MM-dd");
								tv_registertime.setText("注册日: "+formatter.format(date));
								// The background is changed only when both the member's and the
								// current user's loyal values are above zero.
								if(userEntity.getDatas().getUserInfo().getLoyal() > 0&&App.app.user.getLoyal() > 0){
									tv_usercp.setBackgroundResource(R.drawable.shape_39b6f812);
								}
								if(userEntity.getDatas().getUserInfo().isVip()){
									iv_vip.setImageResource(R.mipmap.vip);
								}
							}
						}
					});
				}
			});
		}

	/**
	 * Called from init when camera permission is already granted, or from
	 * onRequestPermissionsResult after a grant. It configures the views and options synchronously,
	 * then runs the signature, login and room creation chain asynchronously.
	 */
	private void createRoom(){
			ILVLiveManager.getInstance().setAvVideoView(avRootView);
			avRootView.setGravity(2);
			avRootView.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));
			avRootView.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));
			avRootView.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));
			avRootView.setSubWidth(getResources().getDimensionPixelSize(R.dimen.small_area_width));
			avRootView.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));
			// Once the small views exist, tapping small view i swaps it with the large view at
			// index 0.
			avRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
				@Override
				public void onSubViewCreated() {
					// The loop covers indexes 1 to 9; index is copied into a final local so that
					// each listener keeps its own slot.
					for (int i = 1; i < 10; ++i){
						final int index = i;
						final AVVideoView videoView = avRootView.getViewByIndex(index);
						videoView.setRotate(false);
						videoView.setGestureListener(new GestureDetector.SimpleOnGestureListener(){
							@Override
							public boolean onSingleTapConfirmed(MotionEvent e)
							{
								avRootView.swapVideoView(0, index);
								return super.onSingleTapConfirmed(e);
							}

						});
					}

					avRootView.getViewByIndex(0).setRotate(false);
					// The large view gets its own listener, whose onFling returns false.
					avRootView.getViewByIndex(0).setGestureListener(new GestureDetector.SimpleOnGestureListener(){
						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
						{
							return false;
						}
					});
				}
			});
			final ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
					.controlRole("LiveMaster")
					.authBits(-1L)
					.cameraId(0)
					.videoRecvMode(1)
					.autoMic(true);
			ILiveRoomManager.getInstance().enableSpeaker(true);
			// The saved levels are applied to the SDK and also to the popup sliders so that they
			// show the current value; beautyPopupwindow must already exist, which init ensures by
			// creating it before calling createRoom.
			int Beauty = SharePreference.getInt(getApplicationContext(),"Beauty");
			ILiveRoomManager.getInstance().enableBeauty(Beauty);
			beautyPopupwindow.getSb_1().setProgress(Beauty);
			int White = SharePreference.getInt(getApplicationContext(),"White");
			ILiveRoomManager.getInstance().enableWhite(White);
			beautyPopupwindow.getSb_2().setProgress(White);
			// With roomid 0 no signature is fetched, so no room, group, recording, clock or
			// polling is ever started.
			if(roomid!=0){
				Connector.getNewSig(new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast("当前网络不佳，可能影响您的正常体验");
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// If the reply is not OK or has no data, the chain stops here without a
						// toast.
						SigEntity sigEntity=new Gson().fromJson(response.body().string(),SigEntity.class);
						if(sigEntity.isOK()&&sigEntity.getDatas()!=null){
							// Logs in with the current user's id as a string and the fetched
							// signature; only a successful login goes on to create room roomid.
							ILVBLogin.getInstance().iLiveLogin(App.app.user.getId()+"", sigEntity.getDatas(), new ILiveCallBack() {
								@Override
								public void onSuccess(Object data) {
									ILVLiveManager.getInstance().createRoom(roomid, hostOption, new ILiveCallBack() {
										@Override
										public void onSuccess(Object data) {
											// A screen closed meanwhile starts nothing: onDestroy
											// cancelled both timers and left the room.
											if(livingActivity!=LivingActivity.this){
												return;
											}
											// All three run only after the room exists, inside the
											// SDK success callback.
											createGroup();
											anchorAcceptChat();
                                            record();
                                            // clockTimer ticks every 1000 ms from the start, on the
                                            // Timer thread. It only posts TIME so the clock views
                                            // are touched on the main thread.
                                            clockTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                        handler.sendEmptyMessage(TIME);
                                                }
                                            },0,1000);

										}
										@Override
										public void onError(String module, int errCode, String errMsg) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													showToast("当前网络不佳，可能影响您的正常体验");
												}
											});
										}
									});
								}

								@Override
								public void onError(String module, int errCode, String errMsg) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											showToast("当前网络不佳，可能影响您的正常体验");
										}
									});
								}
							});
						}

					}
					// Creates a chatroom group whose id is roomid as a string; both results are
					// ignored. update reacts only to group conversations, and onDestroy quits this
					// same group id.
					private void createGroup() {
						TIMGroupManager.getInstance().createAVChatroomGroup(roomid+"", new TIMValueCallBack<String>() {
							@Override
							public void onError(int i, String s) {

							}

							@Override
							public void onSuccess(String s) {

							}
						});
					}
				});
			}
		}

	/**
	 * Starts video recording with classId 0. The file name is the fixed prefix, the user id, "+"
	 * and roomid, so user 5 in room 7 ends in "5+7". Results are ignored, and recording is stopped
	 * in onDestroy.
	 */
	private void record() {
			ILiveRecordOption option = new ILiveRecordOption();
			option.fileName("主播" + App.app.user.getId() + "+" + roomid);
			option.classId(0);
			option.recordType(TIMAvManager.RecordType.VIDEO);
			ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack() {
				@Override
				public void onSuccess(Object data) {
					data.toString();
				}
				@Override
				public void onError(String module, int errCode, String errMsg) {
					module.toString();
				}
			});
		}

	/**
	 * Schedules the NOTICE fade 3000 ms after the room opens, then starts the chat by one of two
	 * paths.
	 */
	private void anchorAcceptChat() {
			handler.sendEmptyMessageDelayed(NOTICE,3000);
			// For this one user id the server call is skipped, a type 2 message with a fixed
			// roomId is sent at once, and the polling timer is never started.
			if(App.app.user.getId()==100675){
				String message = "{\"type\":2,\"anchorId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":12}";
				sendOnlineMessage(message,memberid);
			}else{
				Connector.anchorAcceptChat(memberid, new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast("开启聊天失败");
							}
						});

					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						final StartChatEntity startChatEntity = new Gson().fromJson(response.body().string(), StartChatEntity.class);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A screen closed meanwhile has cancelled timer in onDestroy.
								if(livingActivity!=LivingActivity.this){
									return;
								}
								if(!startChatEntity.isLoginOut()){
									if(startChatEntity.isOK()){
										// Builds the type 2 JSON by string concatenation. For user
										// 5 and room 9 it is
										// {"type":2,"anchorId":5,"memberPhoto":"<own
										// photo>","roomId":9}; the photo is inserted without
										// escaping.
										String message = "{\"type\":2,\"anchorId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
										sendOnlineMessage(message, memberid);
									}else{
										showToast(startChatEntity.getMessage());
									}
									// Polling starts even when isOK is false, but not when logged
									// out. It runs every 10000 ms starting immediately and is
									// stopped only by timer.cancel() in showInterrupt, showFreeze,
									// quitRoom or a reply of status 3 or 4.
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											// Each tick sends roomid to the server. A failed
											// request is ignored and the next tick, 10 s later,
											// tries again.
											Connector.onlineVerifyAnchor(roomid, new Callback() {
												@Override
												public void onFailure(Call call, IOException e) {
													e.toString();
												}
												@Override
												public void onResponse(Call call, Response response) throws IOException {
													final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if(!baseEntity.isLoginOut()){
																// Status 2 shows the low-balance bar. Status 3 or 4
																// shows the leave popup, quits the room and stops
																// the polling. Any other OK response hides the bar
																// again.
																if (baseEntity.getStatus() == 2) {
																	showDeficiencybalance();
																} else if (baseEntity.getStatus() == 3||baseEntity.getStatus() == 4) {
																	showLookerLeave();
																	// leaveState stays 1 here, so onDestroy will still
																	// run quitRoom and notify the server when the screen
																	// closes.
																	ILVLiveManager.getInstance().quitRoom(null);
																	timer.cancel();
																} else {
																	if(baseEntity.isOK()){
																		ll_deficiencybalance.setVisibility(View.GONE);
																	}
																}
															}
														}
													});

												}
											});
										}

									}, 0, 10000);
								}
							}
						});
					}
				});
			}
		}

		/**
		 * Sets the flags and state that the rest of the screen relies on. The permission check and
		 * the possible createRoom call happen before the popups and the gift manager are created.
		 */
		private void init() {
			// This static reference is cleared in onDestroy. showLookerLeave checks it before
			// showing a popup, and the room replies before starting the timers.
			livingActivity=this;
			// Stays false while this screen is open; onDestroy sets it back to true.
			App.app.livingacceptchat=false;
			roomid = getIntent().getIntExtra("roomid", 0);
			memberid = getIntent().getIntExtra("memberid", 0);
			// Makes update receive incoming messages; onDestroy removes the registration.
			MessageEvent.getInstance().addObserver(this);
			beautyPopupwindow = new BeautyPopupwindow(LivingActivity.this);
			beautyPopupwindow.setClickListener(new BeautyPopupwindow.ClickListener() {
				@Override
				public void beautychange(int progress) {
					SharePreference.putInt(getApplicationContext(),"Beauty",progress);
					ILiveRoomManager.getInstance().enableBeauty(progress);

				}

				@Override
				public void whiteningchange(int progress) {
					SharePreference.putInt(getApplicationContext(),"White",progress);
					ILiveRoomManager.getInstance().enableWhite(progress);
				}
			});
			// Only CAMERA is checked here, though both permissions are requested when it is
			// missing.
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager
					.PERMISSION_GRANTED) {
				// 没有权限，申请权限。
				ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO }, REQUESTPERMISSIONS);
			} else {
				createRoom();
			}
			lookerLeavePopupwindow = new LookerLeavePopupwindow(LivingActivity.this);
			roomClosePopopwindow = new RoomClosePopopwindow(LivingActivity.this);
			giftManger = new GiftShowManager(this, ll_gift_con);
			giftManger.showGift();
			// In this screen the chat panel shows only its gift and price parts.
			chatmoreview.getLl_chatmore().setVisibility(View.GONE);
			chatmoreview.getLl_gift().setVisibility(View.VISIBLE);
			chatmoreview.getLl_chongzhi().setVisibility(View.GONE);
			chatmoreview.getRl_giftnumber().setVisibility(View.GONE);
			chatmoreview.getTv_price().setVisibility(View.VISIBLE);
		}
	/**
	 * Shows the low-balance bar; a later OK poll reply with another status hides it again.
	 */
	public void showDeficiencybalance(){
			ll_deficiencybalance.setVisibility(View.VISIBLE);
	}
    /**
     * Shows the red scrolling warning bar and posts WARNING after 45000 ms (15000*3); that message
     * fades the bar out over 3 s and then hides it.
     */
    public void showWarning(){
		tv_warning.setTextSize(14);
		tv_warning.setGravity(Gravity.CENTER_VERTICAL);
		tv_warning.setColors(getResources().getColor(R.color.coloree2326b));
		tv_warning.init(getWindowManager());
		tv_warning.startScroll();
		tv_warning.setSpeed(3d);
		rl_warning.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(WARNING,15000*3);
	}

	/**
	 * Message codes for handler; NOTICE, WARNING and TIME must stay distinct because handleMessage
	 * switches on them.
	 */
	private final int NOTICE=2;
	final int WARNING=3;
	/**
	 * How the screen is left: 1 is normal, 2 is set by showInterrupt and 3 by showFreeze. In
	 * onDestroy, 1 runs quitRoom, 3 opens LiveUserActivity with Freeze, and 2 does neither.
	 */
	private int leaveState=1;
	private final int TIME =4;
	/**
	 * Created as a field when the Activity is constructed on the main thread, so the no-argument
	 * Handler uses the main looper and TIME messages posted from the Timer thread are handled
	 * there.
	 */
	private Handler handler = new Handler(){
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case WARNING:
				final AlphaAnimation alp1 = new AlphaAnimation(1.0f, 0.0f);
				alp1.setDuration(3000);
				rl_warning.startAnimation(alp1);
				alp1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						rl_warning.setVisibility(View.GONE);

					}
				});
				break;
			// Fades the notice out over 3000 ms and sets it GONE when the animation ends, so it no
			// longer takes up layout space.
			case NOTICE:
				final AlphaAnimation alp = new AlphaAnimation(1.0f, 0.0f);
				alp.setDuration(3000);
				tv_notice.startAnimation(alp);
				alp.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						tv_notice.setVisibility(View.GONE);

					}
				});
				break;
            case TIME:
                    // Seconds are incremented before display, and clockTimer fires at once, so the
                    // first tick shows 00:01. From 0:59:59 the next tick carries over to 1:00:00.
                    ss++;
                if (ss >= 60) {
                    mm++;
                    ss = 0;
                }
                if (mm >= 60) {
                    hh++;
                    mm = 0;
                }
                StringBuilder timestring = new StringBuilder();
                // Hours appear only once they are above zero and are not zero-padded; minutes and
                // seconds always have two digits. For example, hh 1, mm 5 and ss 3 give "1:05:03".
                if (hh > 0) {
                    timestring.append(hh + ":");
                }
                if (mm >= 10) {
                    timestring.append(mm + ":");
                } else {
                    timestring.append("0" + mm + ":");
                }
                if (ss >= 10) {
                    timestring.append(ss);
                } else {
                    timestring.append("0" + ss);
                }
                tv_time.setText(timestring);
                break;
		}
	};
};
	/**
	 * Leaves the room and stops polling at once, and sets leaveState 2 so that onDestroy skips
	 * quitRoom and the leave request; the screen finishes when the dialog's next() is called.
	 */
	public void showInterrupt(){
		warningDialog = new WarningDialog(LivingActivity.this,R.style.DialogTheme);
		warningDialog.setOnclickListener(new WarningDialog.OnclickListener() {
            @Override
            public void next() {
                finish();
            }
        });
		warningDialog.show();
		warningDialog.settext("因涉及敏感内容，您的聊天已被中断");
		ILVLiveManager.getInstance().quitRoom(null);
		timer.cancel();
		leaveState=2;
	}
    /**
     * Same as showInterrupt except that leaveState 3 makes onDestroy open LiveUserActivity with
     * the Freeze extra.
     */
    public void showFreeze(){
		warningDialog = new WarningDialog(LivingActivity.this,R.style.DialogTheme);
        warningDialog.setOnclickListener(new WarningDialog.OnclickListener() {
            @Override
            public void next() {
                finish();
            }
        });
		warningDialog.show();
		warningDialog.settext("因涉及敏感内容，您的账户已被冻结");
		ILVLiveManager.getInstance().quitRoom(null);
		timer.cancel();
        leaveState=3;
	}
    /**
     * Dims the window to alpha 0.7 and shows the leave popup in the center. It does nothing once
     * onDestroy has cleared livingActivity.
     */
    public void showLookerLeave(){
		if(livingActivity!=null){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
			lookerLeavePopupwindow.showAtLocation((View) findViewById(R.id.activity_living), Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * Handles the gift panel open and close buttons, the follow toggle, and the close and beauty
	 * popups, which dim the window before they are shown.
	 */
	@OnClick({R.id.iv_gift,R.id.iv_giftclose,R.id.iv_beauty,R.id.iv_close,R.id.tv_attention})
		void onclick(final View view){
			switch (view.getId()){
				case R.id.iv_gift:
					rl_gift.setVisibility(View.VISIBLE);
					break;
				case R.id.iv_giftclose:
					rl_gift.setVisibility(View.GONE);
					break;
				case R.id.tv_attention:
					// Sends type 0 when the label is currently selected and type 1 otherwise; the
					// label changes only after the server replies OK.
					if(tv_attention.isSelected()){
						attention(0);
					}else{
						attention(1);
					}
					break;
				case R.id.iv_close:
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// 0.0-1.0
					lp.alpha = 0.7f;
					getWindow().setAttributes(lp);
					roomClosePopopwindow.showAtLocation((View) findViewById(R.id.activity_living), Gravity.CENTER, 0, 0);
					break;
				case R.id.iv_beauty:
					WindowManager.LayoutParams llp = getWindow().getAttributes();
					// 0.0-1.0
					llp.alpha = 0.7f;
					getWindow().setAttributes(llp);
					beautyPopupwindow.showAtLocation((View) findViewById(R.id.activity_living), Gravity.BOTTOM, 0, 0);
					break;
			}
		}

	/**
	 * Sends the follow request for memberid. An OK reply flips the selected state and sets the
	 * label from the new state, a non-OK reply shows the server message, a logged-out reply is
	 * ignored, and a network failure shows a toast.
	 */
	private void attention(final int attentionType) {
			Connector.attention(attentionType,""+memberid, new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showToast("关注失败");
						}
					});
				}
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					final BaseEntity baseEntity=new Gson().fromJson(response.body().string(),BaseEntity.class);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(!baseEntity.isLoginOut()){
								if(baseEntity.isOK()){
									tv_attention.setSelected(!tv_attention.isSelected());
									if(tv_attention.isSelected()){
										tv_attention.setText("已关注");
										tv_attention.setSelected(true);
									}else{
										tv_attention.setText("+关注");
										tv_attention.setSelected(false);
									}
								}else{
									showToast(baseEntity.getMessage());
								}
							}
						}
					});
				}
			});
		}
    /**
     * Clears livingActivity first so that callbacks still pending see the screen as closed, then
     * cancels the clock, unregisters the observer, restores the App flags, stops recording and
     * leaves according to leaveState. In every leaveState path the polling timer has been
     * cancelled by the time this method returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
		livingActivity=null;
		giftManger.stop();
		clockTimer.cancel();
		MessageEvent.getInstance().deleteObserver(this);
		App.app.livingacceptchat=true;
        App.app.livingbycall=true;
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                for (String s : data) {
                }
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                module.toString();
            }
        });
		if(leaveState==1){
			quitRoom();
		}else if(leaveState==3){
			startActivity(new Intent(this,LiveUserActivity.class).putExtra("Freeze", true));
		}
		TIMGroupManager.getInstance().quitGroup(roomid + "", null);
    }
	/**
	 * Leaves the SDK room, stops polling and tells the server that the host left memberid's room
	 * roomid. Only a reply that is OK and not logged out sends the {"type":6} message to memberid;
	 * this can happen after the screen is already destroyed.
	 */
	private void quitRoom() {
		ILVLiveManager.getInstance().quitRoom(null);
		timer.cancel();
		Connector.anchorLeave(memberid, roomid,new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.toString();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final BaseEntity baseEntity=new Gson().fromJson(response.body().string(),BaseEntity.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!baseEntity.isLoginOut()&&baseEntity.isOK()){
							String message="{\"type\":6}";
							sendOnlineMessage(message,memberid);
						}
					}
				});
			}
		});
	}
	/**
	 * Only the first result, CAMERA, is checked. On a denial a toast is shown and no room is
	 * created, but the screen stays open.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUESTPERMISSIONS) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				createRoom();
			} else {
				showToast("缺少视频相关权限");
			}
		}
	}
	/**
	 * Set in init and cleared in onDestroy; because it is public and static, code outside this
	 * class can reach the open screen while it is set.
	 */
	public static LivingActivity livingActivity;
	/**
	 * Back does not finish the screen; it dims the window and shows the same close popup as
	 * iv_close.
	 */
	@Override
	public void onBackPressed() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.0-1.0
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		roomClosePopopwindow.showAtLocation((View) findViewById(R.id.activity_living), Gravity.CENTER, 0, 0);
	}

	/**
	 * Receives each message posted through MessageEvent. Only group text messages whose summary
	 * contains "type" are parsed; type 0 adds a gift built from gifttype and giftnumber to the
	 * gift queue, and any parse error is swallowed so that the message is dropped.
	 */
	@Override
	public void update(Observable observable, Object data) {
		TIMMessage msg = (TIMMessage) data;
		if (msg == null||msg.getConversation()==null)
			return;
		if (msg.getConversation().getType() == TIMConversationType.Group) {
			if (MessageFactory.getMessage(msg) instanceof TextMessage) {
				com.cyveno.chuangshangreliao.im.entity.Message message = MessageFactory.getMessage(msg);
				if (message != null) {
					message.getSender();
					final String contentStr = message.getSummary();
					if (contentStr != null && contentStr.contains("type")) {
						try {
							PushMessageRecerverEntity pushMessageRecerverEntity = new Gson().fromJson(contentStr, PushMessageRecerverEntity.class);
							if (pushMessageRecerverEntity.getType() == 0) {
								GiftVo giftVo=new GiftVo();
								giftVo.setType(pushMessageRecerverEntity.getGifttype());
								giftVo.setNum(pushMessageRecerverEntity.getGiftnumber());
								giftManger.addGift(giftVo);
							}
						}catch (Exception e){}
					}
					}
				}
		}
	}
}
