/*
 * Shows the user's stored security question so they can answer it and regain access. The question
 * text is chosen from a string array by the index saved under "security_question". Submission is
 * handled by DialogDismissListener with code 4.
 */
package com.app.protector.locker.free.activities;

import clicks.DialogDismissListener;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class ForgotPasswordActivity extends AppCompatActivity {
    public CardView submitCard;
    public EditText answerInput;
    public TextView questionView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492894);
        this.submitCard = findViewById(R.id.saveCard);
        this.answerInput = findViewById(R.id.answerText);
        this.questionView = findViewById(R.id.questionText);
        String[] questions = getResources().getStringArray(2130903042);
        // The stored index selects the question: a stored 2 shows questions[2], and -1 is mapped
        // to the first question.
        int questionIndex = AppSettingsStore.getInstance(this).getInt("security_question");
        Log.d("RREE", Arrays.toString(questions));
        Log.d("RREE1", String.valueOf(questionIndex));
        if (questionIndex == -1) {
            questionIndex = 0;
        }
        this.questionView.setText(questions[questionIndex]);
        this.submitCard.setOnClickListener(new DialogDismissListener(this, 4));
    }
}
