/*
 * Holds a list of attribute entries inside AttrsjsonBean, each pairing an attrid with an
 * attrgrpid, plus a separate list of Long ids in mlfidsjson. Both lists start empty rather than
 * null, so callers can add to them straight away, but attrsjson itself starts null. Nothing
 * removes duplicates or checks that an attribute belongs to its group; the sample has three
 * entries in one group and five in another.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：保存属性对象的json
 */

public class RepairAttrJsonBean implements Serializable {

	/**
	 * attrsjson : {"attrs":[{"attrid":7147273348762083073,"attrgrpid":7147271940618326830},{"attrid":7147273103473160444,"attrgrpid":7147271940618326830},{"attrid":7147271863721078161,"attrgrpid":7147271940618326830},{"attrid":7147272785400156745,"attrgrpid":7147272692645232450},{"attrid":7147272994986164753,"attrgrpid":7147272692645232450},{"attrid":7147273254269177098,"attrgrpid":7147272692645232450},{"attrid":7147273378634141506,"attrgrpid":7147272692645232450},{"attrid":7147273684573886329,"attrgrpid":7147272692645232450}]}
	 * mlfidsjson : [7147716034733449984,7147716136079716352,7147716136172425984,7147716136317964288,7147716136419438976,7147716136445590800]
	 */

	private AttrsjsonBean attrsjson;
	/**
	 * Ids like those in the sample exceed the int maximum of 2147483647 but fit in a signed 64-bit
	 * Long.
	 */
	private List<Long> mlfidsjson = new ArrayList<>();

	public AttrsjsonBean getAttrsjson() {
		return attrsjson;
	}

	/**
	 * Until this is called getAttrsjson returns null, so getAttrsjson().getAttrs() throws
	 * NullPointerException.
	 */
	public void setAttrsjson(AttrsjsonBean attrsjson) {
		this.attrsjson = attrsjson;
	}

	public List<Long> getMlfidsjson() {
		return mlfidsjson;
	}

	public void setMlfidsjson(List<Long> mlfidsjson) {
		this.mlfidsjson = mlfidsjson;
	}

	public static class AttrsjsonBean implements Serializable {
		private List<AttrsBean> attrs = new ArrayList<>();

		public List<AttrsBean> getAttrs() {
			return attrs;
		}

		public void setAttrs(List<AttrsBean> attrs) {
			// Replaces the starting list; passing null undoes the empty-list default.
			this.attrs = attrs;
		}

		public static class AttrsBean implements Serializable {
			/**
			 * attrid : 7147273348762083073
			 * attrgrpid : 7147271940618326830
			 */

			private Long attrid;
			private Long attrgrpid;

			public Long getAttrgrpid() {
				return attrgrpid;
			}

			public void setAttrgrpid(Long attrgrpid) {
				this.attrgrpid = attrgrpid;
			}

			public Long getAttrid() {
				return attrid;
			}

			public void setAttrid(Long attrid) {
				this.attrid = attrid;
			}
		}
	}
}
