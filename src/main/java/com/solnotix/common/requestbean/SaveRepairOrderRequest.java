/*
 * Plain data holder for a save request, carrying a msg text, an addr and two Long values aptstart
 * and aptend, plus a list of tempoids strings.
 */
package com.solnotix.common.requestbean;

import java.util.ArrayList;
import java.util.List;

public class SaveRepairOrderRequest {

    private String     msg;

    private Long       addr;

    private Long       aptstart;

    private Long       aptend;

    private List<String> tempoids;
    
    public SaveRepairOrderRequest() {
        super();
        // The list starts out empty, so getTempoids returns null only after setTempoids(null) is
        // called.
        tempoids = new ArrayList<String>();
    }

    public Long getAptstart() {
		return aptstart;
	}

	public void setAptstart(Long aptstart) {
		this.aptstart = aptstart;
	}

	public Long getAptend() {
		return aptend;
	}

	public void setAptend(Long aptend) {
		this.aptend = aptend;
	}

	public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getAddr() {
        return addr;
    }

    public void setAddr(Long addr) {
        this.addr = addr;
    }

    public List<String> getTempoids() {
        return tempoids;
    }

    public void setTempoids(List<String> tempoids) {
        // Stores the caller's list reference as is, so later changes to that list show up in this
        // request.
        this.tempoids = tempoids;
    }
}
