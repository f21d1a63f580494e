/*
 * Carries either registration or profile values in one object with public fields;
 * MessageDatabase.addSummary reads only token, email, msisdn and extra, while saveProfile reads
 * only the seven profile fields.
 */
package com.melteren.coupon;

/**
 * A registration (token, email, number, extra) or a profile, as MessageDatabase
 * stores them.
 */
public class Summary {
	/**
	 * MessageDatabase reads these public fields directly; the setters only assign, so either way
	 * of setting gives the same value.
	 */
	public String email, token, msisdn, extra;
	public String name, dateOfBirth, education, income, city, maritalStatus, occupation;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
}
