/*
 * Game menu that opens one of two game activities with a right-to-left slide, and on back returns
 * to WelcomeActivity when AppState.hasUnread is false.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.game.CatchCrazyCat;
import com.brabetia.e_community.game.Game2048;

/**
 * 游戏页面
 *
 */
public class GameMuneActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_game_mune);
		setMenuButtonInvisible(true);
		setTitleText("游戏中心");
	}
	
	@Override
	public void btnClick(View v) {
		// This check runs before super.btnClick, so WelcomeActivity is started before the base
		// handler sees the back press; when hasUnread is set, nothing extra is started.
		if(v.getId()==R.id.btn_back){
			if(!AppState.hasUnread){
				startActivity(new Intent(GameMuneActivity.this, WelcomeActivity.class));
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
			}
		}
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.game_cat:{
			startActivity(new Intent(GameMuneActivity.this, CatchCrazyCat.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}case R.id.game_2048:{
			startActivity(new Intent(GameMuneActivity.this, Game2048.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
		default:
			break;
		}
		
	}

}
