// Stand-in for the Cocos2d-x engine's activity: it only shows the GL view that the game gives it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView(){
		return new Cocos2dxGLSurfaceView(this);
	}
}
