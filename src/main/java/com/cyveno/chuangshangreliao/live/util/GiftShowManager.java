package com.cyveno.chuangshangreliao.live.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.live.entity.GiftVo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shows queued gifts as rows in giftCon. A repeat of a shown gift name adds to that row's count
 * instead of adding a row.
 */
public class GiftShowManager {

	private static final int SHOW_GIFT_FLAG = 0x01;//显示礼物
	private static final int GET_QUEUE_GIFT = 0x00;//从队列中获取礼物
	private static final int REMOVE_GIFT_VIEW = 0x02;//回收礼物的view
	private Context cxt;
	private LinearLayout giftCon;
	private LinkedBlockingQueue<GiftVo> queue;
	private TranslateAnimation inAnim,outAnim;
	private ScaleAnimation giftNumAnim;
	private Timer timer;
	private Timer showTimer;

	
	public GiftShowManager(Context context,LinearLayout giftcon){
		this.cxt = context;
		this.giftCon = giftcon;
		// Holds at most 100 waiting gifts.
		queue = new LinkedBlockingQueue<GiftVo>(100);
		DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
		// Starts at the full screen width in pixels, so rows slide in from the right edge.
		inAnim  = new TranslateAnimation(dm.widthPixels, 0, 0, 0);
		inAnim.setDuration(1000);
		
		
		outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(cxt, R.anim.gift_out);
		
		giftNumAnim = (ScaleAnimation) AnimationUtils.loadAnimation(cxt, R.anim.gift_num);
		
		// Runs every 2 s after a 2 s delay; the Timer thread posts the check to the main thread,
		// where the rows are added and removed. Each row's name view holds its last update time as
		// a Long tag, and rows idle for 10 s or more are posted for removal.
		TimerTask task = new TimerTask() {//定时器去判断是否超时
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
				
						int count = giftcon.getChildCount();
				
						for(int i = 0;i < count;i++){
					
							TextView name = (TextView) giftcon.getChildAt(i).findViewById(R.id.name);
					
							long nowtime = System.currentTimeMillis();
	
							long upTime = (Long) name.getTag();
		
							if(nowtime - upTime >= 10*1000){//如果超过10秒
		
								Message msg = new Message();
								// The row itself, read back in REMOVE_GIFT_VIEW.
								msg.obj = giftcon.getChildAt(i);
								msg.what = REMOVE_GIFT_VIEW;
								handler.sendMessage(msg);
					
							}
						}
					}
				});
			}
		};
		
		timer = new Timer();
		
		timer.schedule(task, 2*1000, 2*1000);
	}
	
	/**
	 * Starts the Timer that each second posts a queue fetch delayed by another 1 s, so the first
	 * fetch lands about 1 s after the call.
	 */
	public void showGift(){
		
		showTimer = new Timer();
		
		TimerTask timerTask = new TimerTask() {
			
			@Override
			public void run() {
				
				handler.sendEmptyMessageDelayed(GET_QUEUE_GIFT, 1*1000);
			}
		};
		
		showTimer.schedule(timerTask, 0*1000, 1*1000);
		
	}

	/**
	 * Stops both timers and the pending messages; the room's screen calls it when it closes.
	 */
	public void stop(){
		timer.cancel();
		showTimer.cancel();
		handler.removeCallbacksAndMessages(null);
	}
	/**
	 * 添加一个礼物到队列
	 * @param vo
	 */
	public boolean addGift(GiftVo vo){

		// LinkedBlockingQueue.add throws IllegalStateException when 100 gifts are already waiting,
		// rather than returning false.
		return queue.add(vo);
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case GET_QUEUE_GIFT:
					// An empty queue gives null; the showGift timer fetches again in 1 s.
					GiftVo vo = queue.poll();
					if(vo != null){
						Message giftMsg = new Message();
						giftMsg.obj = vo;
						giftMsg.what = SHOW_GIFT_FLAG;
						handler.sendMessage(giftMsg);
					}
					break;
				case SHOW_GIFT_FLAG:

					final GiftVo showVo = (GiftVo) msg.obj;
					String giftname = null;
					int giftImage = 0;
					// Types 1 to 8 map to a name and an image. Any other type leaves giftname null
					// and giftImage 0. The name is also the row tag used to find an existing row.
					if(showVo.getType()==1){
						giftname = "套套";
						giftImage=R.mipmap.gift11;
					}else if(showVo.getType()==2){
						giftname="黄瓜";
						giftImage=R.mipmap.gift12;
					}else if (showVo.getType()==3){
						giftname="抱抱熊";
						giftImage=R.mipmap.gift13;
					}else if (showVo.getType()==4){
						giftname="小白兔";
						giftImage=R.mipmap.gift14;
					}else if (showVo.getType()==5){
						giftname="遥鸽";
						giftImage=R.mipmap.gift15;
					}else if (showVo.getType()==6){
						giftname="皇冠";
						giftImage=R.mipmap.gift16;
					}else if (showVo.getType()==7){
						giftname="戒指";
						giftImage=R.mipmap.gift17;
					}else if(showVo.getType()==8){
						giftname="邮轮";
						giftImage=R.mipmap.gift18;
					}
					final int num = showVo.getNum();
					View giftView = giftCon.findViewWithTag(giftname);

					// When the count pop ends, the next fetch is posted 2 s later.
					giftNumAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							handler.sendEmptyMessageDelayed(GET_QUEUE_GIFT, 2*1000);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					if(giftView == null){//如果不存在
						int count = giftCon.getChildCount();
						// With two or more rows, the row with the older timestamp among the first
						// two is posted for removal. Row 1 is chosen when row 0 is newer.
						if(count>=2){
							View giftView1 = giftCon.getChildAt(0);
							long lastTime1 = (long) ((TextView)giftView1.findViewById(R.id.name)).getTag();
							View giftView2 = giftCon.getChildAt(1);
							long lastTime2 = (long) ((TextView)giftView2.findViewById(R.id.name)).getTag();
							Message rmMsg = new Message();
							if (lastTime1>lastTime2){
								rmMsg.obj = giftView2;
							}else {
								rmMsg.obj = giftView1;
							}
							rmMsg.what = REMOVE_GIFT_VIEW;
							handler.sendMessage(rmMsg);
						}
						giftView = LayoutInflater.from(cxt).inflate(R.layout.gift_item, null);
						giftView.setTag(giftname);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.topMargin=10;
						
						giftView.setLayoutParams(lp);
						((ImageView)giftView.findViewById(R.id.image)).setImageResource(giftImage);
						TextView giftNum = ((TextView)giftView.findViewById(R.id.gift_num));
						// The running total, read when the same gift arrives again.
						giftNum.setTag(num);
						// Colour tiers by this batch's count: up to 10, up to 100, up to 1000, and
						// above.
						if (num<=10){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colorffd400));
						}else if (num<=100){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colorfa5597));
						}else if (num<=1000){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colord83364));
						}else {
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.color5e3396));
						}
						giftNum.setText("X"+num);
						TextView tv = (TextView) giftView.findViewById(R.id.name);
						tv.setText(giftname);
						// The timeout task casts this tag to Long, so every row needs it.
						tv.setTag(System.currentTimeMillis());
						
						giftCon.addView(giftView);
						
						giftView.startAnimation(inAnim);

						// The count pop starts only after the slide-in ends.
						inAnim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								giftNum.startAnimation(giftNumAnim);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
						
					}else{
						TextView giftNum = (TextView) giftView.findViewById(R.id.gift_num);
						// Adds this batch to the stored total. For example, 10 and then 38 shows
						// X48. The colour below still follows this batch's num.
						int showNum = (int) giftNum.getTag()+num;
						giftNum.setText("X"+showNum);
						if (num<=10){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colorffd400));
						}else if (num<=100){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colorfa5597));
						}else if (num<=1000){
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.colord83364));
						}else {
							giftNum.setTextColor(ContextCompat.getColor(cxt,R.color.color5e3396));
						}
						giftNum.setTag(showNum);
						
						TextView tv = (TextView) giftView.findViewById(R.id.name);
						// Restarts this row's 10 s timeout.
						tv.setTag(System.currentTimeMillis());

						giftNum.startAnimation(giftNumAnim);
					}					

					break;
				case REMOVE_GIFT_VIEW:
					// The row is removed once its slide-out ends. A row already sliding out (its
					// animation is neither none nor the slide-in) is left to it. Each slide-out gets
					// its own animation, so one row's listener does not replace another's.
					final  View removeView = (View) msg.obj;
					if (removeView.getAnimation() != null && removeView.getAnimation() != inAnim) {
						break;
					}
					outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(cxt, R.anim.gift_out);
					outAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							giftCon.removeView(removeView);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					removeView.startAnimation(outAnim);
					break;
			}
		}
	};
}
