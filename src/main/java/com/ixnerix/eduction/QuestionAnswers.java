package com.ixnerix.eduction;

import android.os.Bundle;

/**
 * The Topics stepper over the question_answers endpoint: title is the question, message the
 * answer.
 */
public class QuestionAnswers extends Topics {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        endpoint = "question_answers";
        super.onCreate(savedInstanceState);
        setTitle("Question Answers");
    }
}
