package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks short prompts through Android's TextToSpeech. One instance per process. Texts given to
 * playText wait until the engine is ready and startSpeaking has been called, then are spoken in
 * order.
 */
public class TTSController implements TextToSpeech.OnInitListener {
    private static TTSController instance;

    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;
    private boolean mSpeaking;
    private final List<String> mPending = new ArrayList<>();

    private TTSController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    /**
     * Starts the speech engine; a second call while it runs does nothing.
     */
    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && mTts != null) {
            mTts.setLanguage(Locale.CHINA);
            mReady = true;
            speakPending();
        }
    }

    public void startSpeaking() {
        mSpeaking = true;
        speakPending();
    }

    public void playText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // After destroy() the engine is started again for the next prompt.
        init();
        mPending.add(text);
        speakPending();
    }

    /**
     * Stops and releases the engine; waiting texts are dropped.
     */
    public void destroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        mSpeaking = false;
        mPending.clear();
    }

    private void speakPending() {
        if (!mReady || !mSpeaking) {
            return;
        }
        for (String text : mPending) {
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
        mPending.clear();
    }
}
