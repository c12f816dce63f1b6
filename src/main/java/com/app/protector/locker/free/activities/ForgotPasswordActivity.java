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

/**
 * Shows the stored security question so the user can answer it to recover access.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    public CardView submitCard;
    public EditText answerInput;
    public TextView questionView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492894);
        this.submitCard = (CardView) findViewById(R.id.saveCard);
        this.answerInput = (EditText) findViewById(R.id.answerText);
        this.questionView = (TextView) findViewById(R.id.questionText);
        String[] stringArray = getResources().getStringArray(2130903042);
        int i = AppSettingsStore.getInstance(this).getInt("security_question");
        StringBuilder builder = new StringBuilder();
        builder.append(Arrays.toString(stringArray));
        String tag = "RREE";
        Log.d(tag, builder.toString());
        StringBuilder builder2 = new StringBuilder();
        builder2.append(String.valueOf(i));
        String indexTag = "RREE1";
        Log.d(indexTag, builder2.toString());
        // An unset question index (-1) falls back to the first question so that the array lookup
        // stays in range.
        if (i == -1) {
            i = 0;
        }
        this.questionView.setText(stringArray[i]);
        this.submitCard.setOnClickListener(new DialogDismissListener(this, 4));
    }
}
