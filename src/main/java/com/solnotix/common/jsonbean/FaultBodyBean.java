/*
 * Holds a two-level tree: a list of MlfsBean entries, each with an id, a name, a multi flag and a
 * list of SubsBean children, with display state kept beside the data (type, expand and children
 * flags on each entry, a checked flag on each child). Every accessor reads or writes one field
 * with no checks or copies. Lists handed to a setter are therefore shared with the caller, and
 * later changes through either reference show in both.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class FaultBodyBean implements Serializable {

	/**
	 * Null until setMlfs is called, so callers must check before iterating.
	 */
	private List<MlfsBean> mlfs;

	public List<MlfsBean> getMlfs() {
		return mlfs;
	}

	public void setMlfs(List<MlfsBean> mlfs) {
		this.mlfs = mlfs;
	}

	public static class MlfsBean  implements Serializable{
		/**
		 * A Long, so an absent id stays null rather than 0.
		 */
		private Long mlfid;
		private String mlfnm;
		private boolean multi;
		/**
		 * Starts at 65537 for every new entry, the same starting value that
		 * RepairModelBodyBean.ModelsBean uses; nothing here restricts what setType stores.
		 */
		private int type = 65537;
		private boolean isExpand = false;
		private boolean isChildren = false;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public boolean isExpand() {
			return isExpand;
		}

		public void setExpand(boolean expand) {
			isExpand = expand;
		}

		public boolean isChildren() {
			return isChildren;
		}

		public void setChildren(boolean children) {
			isChildren = children;
		}

		/**
		 * mlfid : 7158278869460803584
		 * mlfnm : 密林故障1
		 * subs : [{"mlfid":7158278918878121984,"mlfnm":"密林故障1-故障二级1"}]
		 */

		private List<SubsBean> subs;

		public Long getMlfid() {
			return mlfid;
		}

		public void setMlfid(Long mlfid) {
			this.mlfid = mlfid;
		}

		public String getMlfnm() {
			return mlfnm;
		}

		public void setMlfnm(String mlfnm) {
			this.mlfnm = mlfnm;
		}

		public boolean isMulti() {
			return multi;
		}

		public void setMulti(boolean multi) {
			this.multi = multi;
		}

		public List<SubsBean> getSubs() {
			return subs;
		}

		public void setSubs(List<SubsBean> subs) {
			this.subs = subs;
		}

		public static class SubsBean implements Serializable {
			/**
			 * mlfid : 7158278918878121984
			 * mlfnm : 密林故障1-故障二级1
			 * subs : null
			 */

			private Long mlfid;
			private String mlfnm;
			/**
			 * Typed as Object, so the tree has only two typed levels; the sample holds null here.
			 */
			private Object subs;
			private boolean multi;
			private boolean isChecked = false;

			public Long getMlfid() {
				return mlfid;
			}

			public void setMlfid(Long mlfid) {
				this.mlfid = mlfid;
			}

			public String getMlfnm() {
				return mlfnm;
			}

			public void setMlfnm(String mlfnm) {
				this.mlfnm = mlfnm;
			}

			public Object getSubs() {
				return subs;
			}

			public void setSubs(Object subs) {
				this.subs = subs;
			}

			public boolean isMulti() {
				return multi;
			}

			public void setMulti(boolean multi) {
				this.multi = multi;
			}

			public boolean isChecked() {
				return isChecked;
			}

			public void setChecked(boolean checked) {
				isChecked = checked;
			}
		}
	}
}
