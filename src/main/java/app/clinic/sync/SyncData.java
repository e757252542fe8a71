/*
 * Collects everything one DynamoDbTask run produces so that a single object reaches the callback:
 * a success flag, an error text and one slot per kind of data. Each task case fills only its own
 * slots, so callers read the slots matching the TaskType in the outcome. The other slots stay
 * null, and status and clinicInvited start false.
 */
package app.clinic.sync;

import app.model.User;
import app.model2.Clinic;
import app.model2.ClinicInvitation;
import app.model2.Configuration;
import app.model2.Template;
import app.model2.TemplateCategory;
import app.model2.UserTemplate;

import java.util.List;

public class SyncData {

	/**
	 * Set by GET_USERPREFRENCE, IS_SUBCRIBED_USER and the two subscription updates.
	 */
	private User userPreference;
	private  Clinic clinics;
	/**
	 * Exception text from the cases that catch failures; null when none occurred.
	 */
	private  String error;
	/**
	 * The invitation sent by INVITE_CLINICS, returned in both the new and the already-invited
	 * branch.
	 */
	private  ClinicInvitation invitationRealm;
	/**
	 * Shared by GET_INVITELIST and GET_MEMBERLIST, so the task type tells which list it holds.
	 */
	private  List<ClinicInvitation> invitationRealmList;
	/**
	 * Filled by IS_CLINIC_REGISTRED and GET_CLINIC_LIST.
	 */
	private  List<Clinic> clinicses;
	private  List<TemplateCategory> templateCategoriesList;
	private  List<Template> templatesList;
	private  List<UserTemplate> user_templatesList;
	/**
	 * True only when INVITE_CLINICS found an existing invitation for the same email and clinic.
	 */
	private  boolean clinicInvited;
	private Configuration inapp_config_value;

	public Clinic getClinics() {
		return clinics;
	}

	public List<Clinic> getClinicses() {
		return clinicses;
	}

	public String getError() {
		return error;
	}

	public Configuration getInapp_config_value() {
		return inapp_config_value;
	}

	public ClinicInvitation getInvitationRealm() {
		return invitationRealm;
	}

	public List<ClinicInvitation> getInvitationRealmList() {
		return invitationRealmList;
	}

	public List<TemplateCategory> getTemplateCategoriesList() {
		return templateCategoriesList;
	}

	public List<Template> getTemplatesList() {
		return templatesList;
	}

	public User getUserPreference() {
		return userPreference;
	}

	public List<UserTemplate> getUser_templatesList() {
		return user_templatesList;
	}

	public boolean isClinicInvited() {
		return clinicInvited;
	}

	public void setClinicInvited(boolean clinicInvited) {
		this.clinicInvited = clinicInvited;
	}

	public boolean isStatus() {
		return status;
	}

	/**
	 * Declared after its getter; false until a task case sets it.
	 */
	private  boolean status;

	public void setClinics(Clinic clinics) {
		this.clinics = clinics;
	}

	public void setClinicses(List<Clinic> clinicses) {
		this.clinicses = clinicses;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setInapp_config_value(Configuration inapp_config_value) {
		this.inapp_config_value = inapp_config_value;
	}

	public void setInvitationRealm(ClinicInvitation invitationRealm) {
		this.invitationRealm = invitationRealm;
	}

	public void setInvitationRealmList(List<ClinicInvitation> invitationRealmList) {
		this.invitationRealmList = invitationRealmList;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTemplateCategoriesList(List<TemplateCategory> templateCategoriesList) {
		this.templateCategoriesList = templateCategoriesList;

	}

	public void setTemplatesList(List<Template> templatesList) {

		this.templatesList = templatesList;
	}

	public void setUserPreference(User userPreference) {
		this.userPreference = userPreference;
	}

	public void setUser_templatesList(List<UserTemplate> user_templates) {
		this.user_templatesList = user_templates;
	}
}
