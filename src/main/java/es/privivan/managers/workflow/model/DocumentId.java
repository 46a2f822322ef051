/*
 * Composite key that identifies a document by the case it belongs to and by its own id. equals and
 * hashCode are built from both parts so instances can serve as map keys or set members.
 */
package es.privivan.managers.workflow.model;

import java.io.Serializable;

public class DocumentId implements Serializable {

	private static final long serialVersionUID = -8158061135145309873L;

	/** Identificador del expediente */
	private String administrativeFileId;

	/** Identificador del documento */
	private String id;

	public DocumentId() {
	}

	public DocumentId(String administrativeFileId, String id) {
		this.administrativeFileId = administrativeFileId;
		this.id = id;
	}

	@Override
	public String toString() {
		return "DocumentId [administrativeFileId=" + administrativeFileId + ", id=" + id + "]";
	}

	public String getAdministrativeFileId() {
		return administrativeFileId;
	}

	public void setAdministrativeFileId(String administrativeFileId) {
		this.administrativeFileId = administrativeFileId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Two keys match only when both parts match. Each part counts as equal when both sides are
	 * null, or both are non-null and equal by String.equals, so a null part never equals a
	 * non-null one.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocumentId))
			return false;
		DocumentId castOther = (DocumentId) other;

		return ((this.getAdministrativeFileId() == castOther.getAdministrativeFileId())
				|| (this.getAdministrativeFileId() != null
						&& castOther.getAdministrativeFileId() != null
						&& this.getAdministrativeFileId().equals(
								castOther.getAdministrativeFileId())))
				&& ((this.getId() == castOther.getId())
						|| (this.getId() != null
								&& castOther.getId() != null && this.getId()
								.equals(castOther.getId())));
	}

	/**
	 * Starts at 17 and folds in each part with a factor of 37, a null part adding 0. With both
	 * parts null the result is 37 * (37 * 17) = 23273. Equal keys give equal hashes, as the equals
	 * rule needs.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getAdministrativeFileId() == null ? 0 : this
						.getAdministrativeFileId().hashCode());
		result = 37 * result
				+ (getId() == null ? 0 : this.getId().hashCode());
		return result;
	}
	
	/**
	 * Builds a new key with the same parts; a null part stays null.
	 */
	@Override
	public DocumentId clone() {
		DocumentId docId = new DocumentId();
		docId.setAdministrativeFileId(this.getAdministrativeFileId());
		docId.setId(this.getId());
		return docId;
	}

}
