/*
 * Carries one quiz row: a title, a picture resource id and a list string, built from the resource
 * arrays in QuizActivity.
 */
package com.weldavo.learn_spotfire_bi;

public class RowitemQuestions {
	private String quiz_name;
	
	private String q_list;
	private int quiz_pic_id;

	/**
	 * The constructor's argument order (name, picture id, list) differs from the field order.
	 */
	public RowitemQuestions(String quiz_name, int quiz_pic_id, String q_list) {
		this.quiz_name = quiz_name;
		this.q_list = q_list;
		this.quiz_pic_id = quiz_pic_id;
	}

	public String getQuiz_name() {
		return quiz_name;
	}

	public void setQuiz_name(String quiz_name) {
		this.quiz_name = quiz_name;
	}

	public int getquiz_pic_id() {
		return quiz_pic_id;
	}

	public void setquiz_pic_id(int quiz_pic_id) {
		this.quiz_pic_id = quiz_pic_id;
	}

	public String getq_list() { 
		return q_list;
	}

	public void setq_list(String q_list) {
		this.q_list = q_list;
	}
}
