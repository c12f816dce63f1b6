/*
 * Screen where the user picks a question from the spinner and types an answer. The save and skip
 * cards share one listener class with codes 0 and 1, and the answer field gets a text watcher with
 * code 1. shouldOpenMain is copied from the intent so those handlers can read it from this
 * activity.
 */
package com.app.protector.locker.free.activities;

import watchers.AnswerTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SecurityQuestionClickListener;

public class CreateSecurityQuestionsActivity extends AppCompatActivity {
    public CardView saveCard;
    public CardView skipCard;
    public Spinner questionSpinner;
    public EditText answerInput;
    public boolean shouldOpenMain = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492893);
        this.saveCard = findViewById(R.id.saveCard);
        this.skipCard = findViewById(R.id.skipCard);
        this.questionSpinner = findViewById(R.id.questionList);
        this.answerInput = findViewById(R.id.answerText);
        this.shouldOpenMain = getIntent().getBooleanExtra("should_main_activity_key", false);
        // The skip card is made visible only before any answer is stored; once an answer exists it
        // keeps the visibility set in the layout.
        if (AppSettingsStore.getInstance(this).getString("security_answer").isEmpty()) {
            this.skipCard.setVisibility(View.VISIBLE);
        }
        this.answerInput.addTextChangedListener(new AnswerTextWatcher(this, 1));
        this.saveCard.setOnClickListener(new SecurityQuestionClickListener(this, 0));
        this.skipCard.setOnClickListener(new SecurityQuestionClickListener(this, 1));
    }
}
