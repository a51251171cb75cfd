/*
 * Holds a list of EacatgsBean entries, each with a nullable Long id, a name string and a logo
 * string; the list is null until setEacatgs runs.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

/**
 * Description：维修模块
 */

public class RepairCategoryBodyBean {


	private List<EacatgsBean> eacatgs;

	public List<EacatgsBean> getEacatgs() {
		return eacatgs;
	}

	public void setEacatgs(List<EacatgsBean> eacatgs) {
		this.eacatgs = eacatgs;
	}

	public static class EacatgsBean {
		/**
		 * eacnm : 101
		 * logo : 0ddba37c-5303-4c64-8088-9c3d2577e2cd.png
		 */

		private Long eacid;
		/**
		 * A string even when it holds digits, as the sample "101" does, so comparing names is
		 * textual.
		 */
		private String eacnm;
		private String logo;

		public Long getEacid() {
			return eacid;
		}

		public void setEacid(Long eacid) {
			this.eacid = eacid;
		}

		public String getEacnm() {
			return eacnm;
		}

		public void setEacnm(String eacnm) {
			this.eacnm = eacnm;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}
	}
}
