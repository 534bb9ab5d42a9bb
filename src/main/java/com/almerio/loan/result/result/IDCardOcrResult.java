/*
 * Holds the outputs list of IDCardOrcEntity items; getOutputs returns whatever setOutputs last
 * stored, or null.
 */
package com.almerio.loan.result.result;

import com.almerio.loan.result.entity.IDCardOrcEntity;

import java.util.List;

public class IDCardOcrResult {
	private List<IDCardOrcEntity> outputs;

	public List<IDCardOrcEntity> getOutputs() {
		return outputs;
	}

	public void setOutputs(List<IDCardOrcEntity> outputs) {
		this.outputs = outputs;
	}

}
