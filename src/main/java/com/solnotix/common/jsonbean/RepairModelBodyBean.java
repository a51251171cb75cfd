/*
 * Holds a three-level tree of models, their attribute groups and the attributes in each group.
 * ModelsBean also carries type, expand and children display state, and each AttrsBean carries a
 * checked flag, so selection state lives on the objects themselves. Nothing links levels upward:
 * an AttrsBean holds no reference to its group or model, and nothing here fills its own attrgrpid
 * and mdld fields from the enclosing objects. All lists are stored by reference and are null until
 * set.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：维修模块下的机型
 */

public class RepairModelBodyBean implements Serializable{

	/**
	 * models : [{"mdld":1,"mdnm":"机型1","attrgrps":[{"attrgrpid":7147271940618326833,"attrgrpnm":"分组名1","attrs":[{"attrid":7147271863721078161,"attrnm":"属性1","mdld":1},{"attrid":7147272107510915137,"attrnm":"属性2","mdld":1},{"attrid":7147272291356439585,"attrnm":"属性3","mdld":1}]},{"attrgrpid":7147272692645232452,"attrgrpnm":"测试分组3","attrs":[{"attrid":7147272785400156745,"attrnm":"属性6","mdld":1},{"attrid":7147272994986164753,"attrnm":"属性7","mdld":1},{"attrid":7147273254269177098,"attrnm":"属性8","mdld":1},{"attrid":7147273360515288168,"mdid":null,"attrnm":"属性9","mdnm":null},{"attrid":7147273413849026712,"mdid":null,"attrnm":"属性10","mdnm":null}]}]},{"mdld":2,"mdnm":"机型2","attrgrps":[{"attrgrpid":7147274465645129859,"attrgrpnm":"分组1","attrs":[{"attrid":7147272785400156745,"attrnm":"属性6","mdld":1},{"attrid":7147272994986164753,"attrnm":"属性7","mdld":1},{"attrid":7147273254269177098,"attrnm":"属性8","mdld":1},{"attrid":7147273360515288168,"mdid":null,"attrnm":"属性9","mdnm":null},{"attrid":7147273413849026712,"mdid":null,"attrnm":"属性10","mdnm":null}]},{"attrgrpid":7147274648395599621,"attrgrpnm":"分组2","attrs":[{"attrid":7147272785400156745,"attrnm":"属性6","mdld":1},{"attrid":7147272994986164753,"attrnm":"属性7","mdld":1},{"attrid":7147273254269177098,"attrnm":"属性8","mdld":1}]}]},{"mdld":3,"mdnm":"机型3","attrgrps":[{"attrgrpid":7147272692645232450,"attrgrpnm":"测试分组3","attrs":[{"attrid":7147272785400156745,"attrnm":"属性6","mdld":1},{"attrid":7147272994986164753,"attrnm":"属性7","mdld":1},{"attrid":7147273254269177098,"attrnm":"属性8","mdld":1},{"attrid":7147273360515288168,"mdid":null,"attrnm":"属性9","mdnm":null},{"attrid":7147273413849026712,"mdid":null,"attrnm":"属性10","mdnm":null}]},{"attrgrpid":7147274783186866185,"attrgrpnm":"分组X3","attrs":[{"attrid":7147273360515288168,"mdid":null,"attrnm":"属性9","mdnm":null},{"attrid":7147273413849026712,"mdid":null,"attrnm":"属性10","mdnm":null}]}]}]
	 */

	private List<ModelsBean> models;

	public List<ModelsBean> getModels() {
		return models;
	}

	public void setModels(List<ModelsBean> models) {
		this.models = models;
	}

	public static class ModelsBean implements Serializable{
		/**
		 * mdld : 1
		 * mdnm : 机型1
		 * attrgrps : [{"attrgrpid":7147271940618326833,"attrgrpnm":"分组名1","attrs":[{"attrid":7147271863721078161,"attrnm":"属性1","mdld":1},{"attrid":7147272107510915137,"attrnm":"属性2","mdld":1},{"attrid":7147272291356439585,"attrnm":"属性3","mdld":1}]},{"attrgrpid":7147272692645232452,"attrgrpnm":"测试分组3","attrs":[{"attrid":7147272785400156745,"attrnm":"属性6","mdld":1},{"attrid":7147272994986164753,"attrnm":"属性7","mdld":1},{"attrid":7147273254269177098,"attrnm":"属性8","mdld":1},{"attrid":7147273360515288168,"mdid":null,"attrnm":"属性9","mdnm":null},{"attrid":7147273413849026712,"mdid":null,"attrnm":"属性10","mdnm":null}]}]
		 */

		private int mdld;
		private String mdnm;
		/**
		 * Null until setAttrgrps is called; null and an empty list are different states here, and
		 * callers must handle both.
		 */
		private List<AttrgrpsBean> attrgrps;
		//类型
		private int type = 65537;
		//展开标志
		private boolean isExpand = false;
		//是属性还是分组inside
		private boolean isChildren = false;

		/**
		 * Starts at 65537, the same as FaultBodyBean.MlfsBean.type; nothing here restricts the
		 * values set.
		 */
		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public boolean isExpand() {
			return isExpand;
		}

		/**
		 * Writes isExpand; because the accessors drop the is prefix, the bean property is named
		 * expand, not isExpand.
		 */
		public void setExpand(boolean expand) {
			isExpand = expand;
		}

		public boolean isChildren() {
			return isChildren;
		}

		public void setChildren(boolean children) {
			isChildren = children;
		}

		public int getMdld() {
			return mdld;
		}

		public void setMdld(int mdld) {
			this.mdld = mdld;
		}

		public String getMdnm() {
			return mdnm;
		}

		public void setMdnm(String mdnm) {
			this.mdnm = mdnm;
		}

		public List<AttrgrpsBean> getAttrgrps() {
			return attrgrps;
		}

		public void setAttrgrps(List<AttrgrpsBean> attrgrps) {
			this.attrgrps = attrgrps;
		}

		/**
		 * One attribute group: a Long id, a name and its attributes. In the sample the same
		 * attribute ids appear under several groups and models, each as a separate entry.
		 */
		public static class AttrgrpsBean implements Serializable{
			/**
			 * attrgrpid : 7147271940618326833
			 * attrgrpnm : 分组名1
			 * attrs : [{"attrid":7147271863721078161,"attrnm":"属性1","mdld":1},{"attrid":7147272107510915137,"attrnm":"属性2","mdld":1},{"attrid":7147272291356439585,"attrnm":"属性3","mdld":1}]
			 */

			private Long attrgrpid;
			private String attrgrpnm;
			private List<AttrsBean> attrs;

			public Long getAttrgrpid() {
				return attrgrpid;
			}

			public void setAttrgrpid(Long attrgrpid) {
				this.attrgrpid = attrgrpid;
			}

			public String getAttrgrpnm() {
				return attrgrpnm;
			}

			public void setAttrgrpnm(String attrgrpnm) {
				this.attrgrpnm = attrgrpnm;
			}

			public List<AttrsBean> getAttrs() {
				return attrs;
			}

			public void setAttrs(List<AttrsBean> attrs) {
				this.attrs = attrs;
			}

			/**
			 * One attribute entry. checked belongs to this instance only, so when the same attrid
			 * appears under two groups, checking one leaves the other unchecked unless a caller
			 * updates both.
			 */
			public static class AttrsBean implements Serializable{
				/**
				 * attrid : 7147271863721078161
				 * attrnm : 属性1
				 * mdld : 1
				 */

				private Long attrid;
				/**
				 * The sample attrs entries carry no attrgrpid key, so this stays null until
				 * something sets it, for example from the enclosing AttrgrpsBean.
				 */
				private Long attrgrpid;
				private String attrnm;
				/**
				 * Primitive int, so an entry without mdld reads 0; some sample entries carry mdid
				 * and a null mdnm instead, and this class has no mdid field. Nothing ties this
				 * value to the enclosing model's mdld: in the sample, entries under the model with
				 * mdld 2 carry mdld 1.
				 */
				private int mdld;
				private String mdnm;
				/**
				 * Starts false for each new instance; nothing here clears it when the models list
				 * is replaced.
				 */
				private boolean checked = false;

				public Long getAttrid() {
					return attrid;
				}

				public void setAttrid(Long attrid) {
					this.attrid = attrid;
				}

				public String getAttrnm() {
					return attrnm;
				}

				public void setAttrnm(String attrnm) {
					this.attrnm = attrnm;
				}

				public boolean isChecked() {
					return checked;
				}

				public void setChecked(boolean checked) {
					this.checked = checked;
				}

				public int getMdld() {
					return mdld;
				}

				public void setMdld(int mdld) {
					this.mdld = mdld;
				}

				public String getMdnm() {
					return mdnm;
				}

				public void setMdnm(String mdnm) {
					this.mdnm = mdnm;
				}

				public Long getAttrgrpid() {
					return attrgrpid;
				}

				public void setAttrgrpid(Long attrgrpid) {
					this.attrgrpid = attrgrpid;
				}
			}
		}
	}
}
