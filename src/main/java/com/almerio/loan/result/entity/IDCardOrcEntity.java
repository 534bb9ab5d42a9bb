/*
 * Three-part result: a string outputLabel plus two nested holders, of which only OutputValueEntity
 * carries data, a dataType and dataValue string pair.
 */
package com.almerio.loan.result.entity;

public class IDCardOrcEntity {
	private String outputLabel;
	private OutputMultiEntity outputMulti;
	private OutputValueEntity outputValue;

	public String getOutputLabel() {
		return outputLabel;
	}

	public OutputMultiEntity getOutputMulti() {
		return outputMulti;
	}

	public OutputValueEntity getOutputValue() {
		return outputValue;
	}

	public void setOutputLabel(String outputLabel) {
		this.outputLabel = outputLabel;
	}

	public void setOutputMulti(OutputMultiEntity outputMulti) {
		this.outputMulti = outputMulti;
	}

	public void setOutputValue(OutputValueEntity outputValue) {
		this.outputValue = outputValue;
	}

	/**
	 * Declares no fields, so an instance records only whether this part was present, non-null
	 * versus null; being static, it needs no enclosing IDCardOrcEntity to be created.
	 */
	public static class OutputMultiEntity {
	}

	public static class OutputValueEntity {
		private String dataType;
		private String dataValue;

		public String getDataType() {
			return dataType;
		}

		public String getDataValue() {
			return dataValue;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

		public void setDataValue(String dataValue) {
			this.dataValue = dataValue;
		}
	}
}
