package org.cocos2dx.javascript;

import android.app.Activity;

// The game's main screen that the splash opens; the game engine that fills it is not part of this project.
public class AppActivity extends Activity {
}
