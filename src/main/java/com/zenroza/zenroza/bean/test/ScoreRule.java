/*
 * One score_json rule: a score shared by comma-separated option numbers.
 */
package com.zenroza.zenroza.bean.test;

import java.io.Serializable;

public class ScoreRule implements Serializable {
    public double score;
    public String option;
}
