/*
 * Lets the user search goods by typed keyword, by a tapped hot tag or by dictated speech, and
 * shows the matches in a list whose rows open a goods detail screen. GoodsRequest does the network
 * work and reports back through onSuccess and onError, where result code 6 carries hot tags and 5
 * carries search results. Each callback sets a loaded flag that the Handler checks before it
 * re-sends a request. Speech goes through the iFlytek recognizer, with or without its dialog
 * depending on a saved setting, and both paths feed one JSON parser that fills the search box or
 * answers small talk through replyToChat.
 */
package com.brabetia.e_community.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.GoodsListAdapter;
import com.brabetia.e_community.api.GoodsRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索并购物界面
 */
public class SearchShopingActivity extends Activity implements ResultCallback<List<ShopPo>> {

	/**
	 * Shared by every search path: typed queries, tag taps and speech all read or write this box,
	 * and the Handler's retry re-reads it rather than keyword.
	 */
	EditText searchInput;
	
	/**
	 * Shows hot tags through TagAdapter, which reads tagList live.
	 */
	private GridView tagGrid;
	
	/**
	 * Return code of startListening when the recognizer runs without its dialog.
	 */
	int errorCode;

    /**
     * Hidden by showResults once any search result or search error has arrived.
     */
    LinearLayout searchResultLayout;

    /**
     * 没有搜索结果布局
     */
    LinearLayout noResultLayout;
    
    /**
     * Hot-tag labels for TagAdapter; rebuilt on each tag callback and set to null in onDestroy,
     * which is why the callbacks null-check it.
     */
    List<String> tagList = new ArrayList<String>();

    /**
     * 搜索结果列表
     */
    ListView searchResultList;
    /**
     * Current search hits; replaced wholesale by a successful search and emptied by a failed one,
     * then rendered by showResults.
     */
    List<ShopPo> searchResults;
    
    /**
     * Set once the matching callback (code 6 for tags, 5 for results) arrives, whether success or
     * error; the Handler re-sends a request only while its flag is still false.
     */
    boolean tagsLoaded = false, resultsLoaded = false;

	/**
	 * Last submitted trimmed query, recorded on each submit.
	 */
	String keyword;
	/**
	 * Sends the label and goods requests and reports back to this activity through the callback
	 * set in initViews.
	 */
	GoodsRequest searchPresenter;
	/** 用来记录用户的信息 */
    SharedPreferences userPrefs;
	
	
    /**
     * Retry loop: message 1 re-requests hot tags once, and message 2 re-requests the search and
     * schedules itself again, so a search keeps being re-sent until resultsLoaded turns true.
     */
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			if (what == 1) {
				// 热门商品标签尚未返回时重新请求
				if (!tagsLoaded) {
					searchPresenter.searchLabels(userPrefs.getString("E_COMMUNITY_USER_TYPE", "1"));
				}
			} else if (what == 2) {
				// 搜索结果尚未返回时重新请求
				if (!resultsLoaded) {
					// The user type comes from the login preferences and defaults to "1"; the page
					// is always 1, and the query is whatever the box holds at this moment.
					searchPresenter.searchGoods(searchInput.getText().toString().trim(), userPrefs.getString("E_COMMUNITY_USER_TYPE", "1"), 1);
					// Re-arms the same what=2 message so the retry repeats.
					CommonUtils.sendDelayedMessage(SearchShopingActivity.this, handler, 2);
				}
			}
		}};

    /**
     * 语音识别
     */
    private SpeechRecognizer speechRecognizer = null;

    // 听写对话框
  	private RecognizerDialog voiceDialog;
  	/**sp保存设置信息*/
  	private SharedPreferences iflytekPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Opens the soft keyboard as the screen appears; onPause and each finished search switch
        // it back to hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search_shoping);
        
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        lp.width = d.getWidth();
        // initViews must run before the request below because it creates searchPresenter and
        // userPrefs.
        initViews();
        searchPresenter.searchLabels(userPrefs.getString("E_COMMUNITY_USER_TYPE", "1"));
        
        // Arms the what=1 retry, which re-requests tags only if tagsLoaded is still false when it
        // fires.
        CommonUtils.sendDelayedMessage(this, handler, 1);
    }
    
    @Override
	protected void onPause() {
		// Drops the always-visible keyboard mode set in onCreate so the keyboard is not forced
		// open while the screen is in the background.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onPause();
	}

    /**
     * 初始化view
     */
    private void initViews() {
    	// The callback must be set before any request is sent, because results arrive only through
    	// onSuccess and onError.
    	searchPresenter = new GoodsRequest(this);
    	searchPresenter.setCallback(this);
    	// iflytekPrefs holds the dictation settings read by btnClick and configureRecognizer;
    	// userPrefs holds the login data that supplies the user type.
    	iflytekPrefs = getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
    	userPrefs = getSharedPreferences(CommonUtils.loginInfoKey, Activity.MODE_PRIVATE);
    	
        searchResultList = (ListView) findViewById(R.id.search_listview);
        searchInput = (EditText) findViewById(R.id.searchCondition);
        tagGrid = (GridView) findViewById(R.id.search_tag);
        
        noResultLayout = (LinearLayout) findViewById(R.id.unresult);
        searchResultLayout = (LinearLayout) findViewById(R.id.search_lyout);

        searchResults = new ArrayList<ShopPo>();
        
        // Tapping the box brings the keyboard back after a finished search has hidden it.
        searchInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			}
		});
    }

    /**
     * Handles the layout's click targets: back closes the screen, search submits the trimmed box
     * text, and the voice button starts dictation.
     */
    public void btnClick(View v) {
        switch(v.getId()) {
        	case R.id.btn_back: // 返回
        		finish();
        		break;
            case R.id.search:
            	// Whitespace-only input counts as empty: "  " trims to length 0, so only the toast
            	// is shown and nothing is sent.
            	if (searchInput.getText().toString().trim().length() < 1) {
            		Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
            		return;
            	} else {
            		keyword = searchInput.getText().toString().trim();
					// 获取结果搜索商品
                	searchPresenter.searchGoods(searchInput.getText().toString().trim(),
                			userPrefs.getString("E_COMMUNITY_USER_TYPE", "1"), 1);
                	// Arms the what=2 retry for this search.
                	CommonUtils.sendDelayedMessage(this, handler, 2);
            	}
                break;
            case R.id.search_voice:
                // The recognizer and dialog are re-created on every voice tap; configureRecognizer
                // needs speechRecognizer to exist, so it must run after these lines.
                SpeechUtility.createUtility(SearchShopingActivity.this, "appid=YOUR_APPID");
                // 1.创建SpeechRecognizer对象,第二个参数:本地听写时传InitListener
                speechRecognizer = SpeechRecognizer.createRecognizer(SearchShopingActivity.this, initListener);
                
                // 2.创建听写对话框,第二个参数:本地听写时传InitListener
        		voiceDialog = new RecognizerDialog(SearchShopingActivity.this, initListener);
        		// Clears the box so dictated text replaces the old query instead of joining it.
        		searchInput.setText("");
        		configureRecognizer();
        		// The "iat_show" setting defaults to true, so the dialog path is taken unless it
        		// was saved as false.
        		if (iflytekPrefs.getBoolean("iat_show", true)) {
        			// 显示听写对话框
        			voiceDialog.setListener(dialogListener);
        			voiceDialog.show();
        			showToast(getString(R.string.text_begin));
        		} else {
        			// 不显示听写对话框
        			errorCode = speechRecognizer.startListening(recognizerListener);
        			if (errorCode != ErrorCode.SUCCESS) {
        				showToast("听写失败,错误码：" + errorCode);
        			} else {
        				showToast(getString(R.string.text_begin));
        			}
        		}
                break;
        }
    }

    /**
     * Chooses between the empty-state layout and the result list by the size of searchResults,
     * binding a fresh GoodsListAdapter with its own FinalBitmap image loader on each call.
     */
    public void showResults() {
    	searchResultLayout.setVisibility(View.GONE);
         // An empty list, as left by onError, lands here.
         if (searchResults.size() < 1) {
             noResultLayout.setVisibility(View.VISIBLE);
             searchResultList.setVisibility(View.GONE);
         } else {
             searchResultList.setVisibility(View.VISIBLE);
             noResultLayout.setVisibility(View.GONE);

             net.tsz.afinal.FinalBitmap fb = net.tsz.afinal.FinalBitmap.create(SearchShopingActivity.this);
             GoodsListAdapter adapter = new GoodsListAdapter(SearchShopingActivity.this, searchResults, fb);
             searchResultList.setAdapter(adapter);
             
             searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

 				@Override
 				public void onItemClick(AdapterView<?> parent, final View view,
 						int position, long id) {
 					
 					// getItemAtPosition goes through GoodsListAdapter's getItem, and the cast
 					// relies on it returning the ShopPo itself.
 					ShopPo goods = (ShopPo) parent.getItemAtPosition(position);
 					// 跳转到商品详情页
 					Intent intent = new Intent(SearchShopingActivity.this, VegetableDetailActivity.class);
 					intent.putExtra("shop", goods);
 					startActivity(intent);
 				}
 			});
         }
     }

    /*
     * 根据手势做退出操作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes reaches here and closes the screen.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    
    /**
	 * 听写监听器。
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {
		
		@Override
		public void onBeginOfSpeech() {
			// 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
			showToast("开始说话");
		}

		@Override
		public void onError(SpeechError error) {
			showToast(error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
			// 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
			showToast("结束说话");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Partial results are only logged; parsing happens on the final callback.
			Log.d("WIN8", results.getResultString());
			if (isLast) {
				// 解析听写结果：这里是json格式
				StringBuffer sb = new StringBuffer();
				try {
					// 所有结果被放在“ws”这个数组字段中
					JSONTokener tokener = new JSONTokener(results.getResultString());
					JSONObject joResult = new JSONObject(tokener);

					// Expected shape: {"ws":[{"cw":[{"w":"red"}]},{"cw":[{"w":" apple"}]}]}, which
					// joins and trims to "red apple".
					JSONArray words = joResult.getJSONArray("ws");

					for (int i = 0; i < words.length(); i++) {
						// 循环解析数组找到所需识别文字内容
						JSONArray items = words.getJSONObject(i).getJSONArray("cw");
						// Only the first candidate word of each segment is used.
						JSONObject obj = items.getJSONObject(0);
						// A blank word ends the loop, so any words after it are dropped.
						if (obj.getString("w").trim().length() < 1)
							break;// 如果解析为空则跳过
						sb.append(obj.getString("w"));
					}

					// 当前是合并语句
					String input = sb.toString().trim();
					Log.i("XY", input);

					// 如果识别到空内容就提示说听不清楚
					if (input.length() < 1) {
						showToast("请重新输入语音");
						return;

					}
					// 如果识别到自己或小贴士
					if (input.contains("小贴士")) {
						// A phrase containing the marker text goes to the canned-reply dialog
						// instead of the search box.
						replyToChat(input);
						return;
					}

					// Recognized text only fills the box; the user still has to tap search to
					// submit it.
					searchInput.setText(input);
				} catch (Exception e) {
					// Malformed JSON or a missing field is only printed, and the box keeps the
					// empty value set before dictation.
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onVolumeChanged(int volume) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	/**
	 * Long toast used for every speech status and error message here.
	 */
	final void showToast(String message) {
		Toast.makeText(this, message,Toast.LENGTH_LONG).show();
	}

	/**
	 * 初始化监听。
	 */
	private InitListener initListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// Reports a failed recognizer or dialog start; on success nothing is shown.
			if (code != ErrorCode.SUCCESS) {
				showToast("初始化失败，错误码：" + code);
			}
		}
	};

	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Forwarding lets the dialog path and the headless path share one JSON parser.
			recognizerListener.onResult(results, isLast);
		}

		/**
		 * 识别回调错误.
		 */
		@Override
		public void onError(SpeechError error) {
			showToast(error.getPlainDescription(true));
		}

	};
	
	/**
	 * Copies the saved dictation settings into speechRecognizer, so it must be called after
	 * createRecognizer and before startListening. Any language value other than "en_us" selects
	 * Chinese and is also passed as the accent, so the default "mandarin" gives zh_cn with accent
	 * mandarin. The speech-start and speech-end timeouts default to "4000" and "1000", and
	 * punctuation defaults to "1".
	 */
	@SuppressLint("SdCardPath")
	public void configureRecognizer() {
		String lag = iflytekPrefs.getString("iat_language_preference",
				"mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置语言
			speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			// 设置语言区域
			speechRecognizer.setParameter(SpeechConstant.ACCENT, lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		speechRecognizer.setParameter(SpeechConstant.VAD_BOS,
				iflytekPrefs.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		speechRecognizer.setParameter(SpeechConstant.VAD_EOS,
				iflytekPrefs.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		speechRecognizer.setParameter(SpeechConstant.ASR_PTT,
				iflytekPrefs.getString("iat_punc_preference", "1"));
		// 设置音频保存路径
		speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, "/sdcard/iflytek/wavaudio.pcm");
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping tagList here is why the tag callbacks recreate it when it is null.
        if (tagList != null) {
        	tagList = null;
        }
        // speechRecognizer stays null until the voice button is first tapped, so this check skips
        // the release when dictation was never used.
        if(null != speechRecognizer){
            speechRecognizer.cancel();
            // 退出时释放连接
            speechRecognizer.destroy();
        }
    }

    /**
     * Shows a canned-reply dialog chosen by the first matching branch; input that matches no
     * branch shows nothing.
     */
    final void replyToChat( String input) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchShopingActivity.this);
        builder.setTitle("小贴士：");
        // The button has no action of its own; clicking it just closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // 长话短说，很忙
        if (input.length()>6){
            builder.setMessage("请长话短说！我很忙滴！");
            builder.create().show();
        // 简单人性化问候
		} else if (input.contains("您好") || input.contains("你好")) {
			builder.setMessage("您也好！祝您身体健康！");
			builder.create().show();
		} else if (input.contains("喂")) {
			builder.setMessage("收到！收到！");
			builder.create().show();
		} else if (input.contains("呵呵")) {
			builder.setMessage("请不要呵呵！还能不能愉快的搜索！");
			builder.create().show();
		} else if (input.contains("你吃饭")) {
            builder.setMessage("还没！在加班呢！");
            builder.create().show();
        } else if (input.contains("我饿")) {
            builder.setMessage("快去吃饭吧！别饿着了！");
            builder.create().show();
        } else if (input.contains("笑话")) {
            builder.setMessage("从前有座山，山里有座庙，庙里...");
            builder.create().show();
        } else if (input.contains("傻逼")) {
            builder.setMessage("请文明用语！");
            builder.create().show();
		} else if (input.contains("我爱你")) {
			builder.setMessage("我也爱你！n_n !");
			builder.create().show();
		} else if (input.contains("我想你")) {
			builder.setMessage("我也想你！n_n !");
			builder.create().show();
		}

    }


	@Override
	public void onSuccess(List<ShopPo> t, int resultCode, String message) {
		// Code 5 replaces searchResults with the returned list and hides the keyboard; code 6
		// turns each returned ShopPo into one tag label. Other codes are ignored.
		if (resultCode == 5) {
			// 搜索结果
			resultsLoaded = true;
			searchResults = t;
			showResults();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else if (resultCode == 6) {
			// 热门标签
			tagsLoaded = true;
			// tagList may be null after onDestroy, so it is recreated rather than assumed to
			// exist.
			if (tagList == null) {
				tagList = new ArrayList<String>();
			} else {
				tagList.clear();
			}
			for (int i = 0; i < t.size(); i++) {
				// Each ShopPo contributes only its label.
				tagList.add(t.get(i).getLabel());
			}
			// A new adapter each time makes the grid re-read the rebuilt tagList.
			tagGrid.setAdapter(new TagAdapter());
			return;
		}
	}
	@Override
	public void onError(String errorMessage, int resultCode, String stackMessage) {
		// Failures still set the loaded flags so the Handler stops retrying; a failed search shows
		// the empty state, and a failed tag load falls back to six fixed tags.
		if (resultCode == 5) {
			// 搜索结果
			resultsLoaded = true;
			if (searchResults == null) {
				searchResults = new ArrayList<ShopPo>();
			} else {
				searchResults.clear();
			}
			showResults();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else if (resultCode == 6) {
			// 热门标签获取失败时使用默认标签
			tagsLoaded = true;
			if (tagList == null) {
				tagList = new ArrayList<String>();
			} else {
				tagList.clear();
			}
			tagList.add("辣椒");
			tagList.add("白菜");
			tagList.add("土豆");
			tagList.add("肉");
			tagList.add("苹果");
			tagList.add("香蕉");
			tagGrid.setAdapter(new TagAdapter());
		}
	}
	
	/**
	 * Grid adapter over tagList; getItem returns the position, not the label, so the click handler
	 * reads tagList itself.
	 */
	class TagAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tagList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows; the click listener is replaced on every bind so that it
			// captures the current position.
			if (convertView == null) {
				convertView = LayoutInflater.from(SearchShopingActivity.this)
						.inflate(R.layout.lv_textview_item, null);
			}
			TextView tagView = (TextView) convertView.findViewById(R.id.tv);
			// 热门搜索
			tagView.setText(tagList.get(position));
			// 标签点击事件
			tagView.setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							searchInput.setText(tagList.get(position));
							// Moves the cursor to the end of the inserted tag.
							searchInput.setSelection(tagList.get(position).length());
							// A blank tag fills the box but sends no request.
							if (tagList.get(position).trim().length() > 0) {
								keyword = searchInput.getText().toString().trim();
								// 获取结果搜索商品
								searchPresenter.searchGoods(searchInput.getText().toString().trim(),
										userPrefs.getString("E_COMMUNITY_USER_TYPE", "1"), 1);
								CommonUtils.sendDelayedMessage(SearchShopingActivity.this, handler, 2);
							}
						}
					});
			return convertView;
		}
		
	}
}
