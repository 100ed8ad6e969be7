/*
 * Values go in only through the setters and come out only through toString. Each setter assigns
 * its argument, then replaces null or "null" in any case with "".
 */
package com.brilavel.dealer;

/**
 * One attachment of an application: its code, name, type and the file, as strings. Fields start
 * as "" and each setter turns null or "null" in any case into "".
 */
public class CustomerAttachments {
	private String attachmentCode = "";
	private String attachmentName = "";
	private String attachmentType = "";
	private String fileContent = "";
	private String filePath = "";

	public void setAttachmentCode(String _attachmentCode) {
		this.attachmentCode = _attachmentCode;
		// The check reads the field that was just set, testing null before equalsIgnoreCase is
		// called. For example, "NULL" becomes "" but "nul" is kept.
		if(this.attachmentCode == null || this.attachmentCode.equalsIgnoreCase("null")){
			this.attachmentCode = "";
		}
	}

	public void setAttachmentName(String _attachmentName) {
		this.attachmentName = _attachmentName;
		if(this.attachmentName == null || this.attachmentName.equalsIgnoreCase("null")){
			this.attachmentName = "";
		}
	}

	public void setAttachmentType(String _attachmentType) {
		this.attachmentType = _attachmentType;
		if(this.attachmentType == null || this.attachmentType.equalsIgnoreCase("null")){
			this.attachmentType = "";
		}
	}

	public void setFileContent(String _fileContent) {
		this.fileContent = _fileContent;
		if(this.fileContent == null || this.fileContent.equalsIgnoreCase("null")){
			this.fileContent = "";
		}
	}

	public void setFilePath(String _filePath) {
		this.filePath = _filePath;
		if(this.filePath == null || this.filePath.equalsIgnoreCase("null")){
			this.filePath = "";
		}
	}

	@Override
	public String toString() {
		// fileContent is printed in full, so the output grows with the length of the file's text.
		return "CustomerAttachments [attachmentCode=" + attachmentCode + ", attachmentName=" + attachmentName + ", attachmentType=" + attachmentType + ", fileContent=" + fileContent + ", filePath=" + filePath + "]";
	}
}
