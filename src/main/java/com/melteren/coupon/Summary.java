package com.melteren.coupon;

/**
 * A registration (token, email, number, extra: values B to E) or a profile, as MessageDatabase
 * stores them.
 */
public class Summary {
	public String valueB, valueC, valueD, valueE;
	public String name, dateOfBirth, education, income, city, maritalStatus, occupation;

	public void setValueB(String valueB) {
		this.valueB = valueB;
	}

	public void setValueC(String valueC) {
		this.valueC = valueC;
	}

	public void setValueD(String valueD) {
		this.valueD = valueD;
	}

	public void setValueE(String valueE) {
		this.valueE = valueE;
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
