/*
 * Carries the output of one DynamoDBManagerTask run to its listener. runTask fills only the fields
 * its task type needs and leaves the rest null or false, so a reader must check the task type in
 * the TaskResponse before picking a field. status is the common success flag, and error holds
 * exception text from the cases that catch failures.
 */
package app.dynamo.task;

import app.clinic.model.Clinic;
import app.clinic.model.Configuration;
import app.clinic.model.Invitation;
import app.clinic.model.TemplateCategory;
import app.clinic.model.Template;
import app.clinic.model.UserTemplate;
import e.n.a.model.User;

import java.util.List;

public class TaskResultData {
    /**
     * The user fetched or updated by a user task, such as the first subscribed user or the updated
     * subscriber.
     */
    private User userPreference;
    /**
     * The invitation just sent or found by INVITE_CLINICS.
     */
    private Invitation invitationRealm;
    private Clinic clinics;
    /**
     * Clinics from IS_CLINIC_REGISTRED or GET_CLINIC_LIST, in membership order for the latter.
     */
    private List<Clinic> clinicses;
    private List<TemplateCategory> templateCategoriesList;
    /**
     * Filled by both GET_INVITELIST and GET_MEMBERLIST, so the task type tells which list it
     * holds.
     */
    private List<Invitation> invitationRealmList;
    /**
     * True when INVITE_CLINICS found an invitation already present and added none.
     */
    private boolean clinicInvited;
    /**
     * Defaults to false; a task counts as successful only where runTask sets it true.
     */
    private boolean status;
    private List<Template> templatesList;
    private List<UserTemplate> userTemplatesList;
    /**
     * Exception text from ACCEPT_INVITE, GET_CLINIC_LIST or the in-app configuration case; null
     * otherwise.
     */
    private String error;

    private Configuration inappConfigValue;

    public Configuration getInapp_config_value() {
        return inappConfigValue;
    }

    public void setInapp_config_value(Configuration inappConfigValue) {
        this.inappConfigValue = inappConfigValue;
    }

    public List<TemplateCategory> getTemplateCategoriesList() {
        return templateCategoriesList;
    }

    public void setTemplateCategoriesList(List<TemplateCategory> templateCategoriesList) {
        this.templateCategoriesList = templateCategoriesList;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setClinicses(List<Clinic> clinicses) {
        this.clinicses = clinicses;
    }

    public List<Clinic> getClinicses() {
        return clinicses;
    }

    public List<Template> getTemplatesList() {
        return templatesList;
    }

    public void setTemplatesList(List<Template> templatesList) {
        this.templatesList = templatesList;
    }

    public List<UserTemplate> getUser_templatesList() {
        return userTemplatesList;
    }

    public void setUser_templatesList(List<UserTemplate> userTemplatesList) {
        this.userTemplatesList = userTemplatesList;
    }

    public Clinic getClinics() {
        return clinics;
    }

    public void setClinics(Clinic clinics) {
        this.clinics = clinics;
    }

    public boolean isClinicInvited() {
        return clinicInvited;
    }

    public void setClinicInvited(boolean clinicInvited) {
        this.clinicInvited = clinicInvited;
    }

    public Invitation getInvitationRealm() {
        return invitationRealm;
    }

    public void setInvitationRealm(Invitation invitationRealm) {
        this.invitationRealm = invitationRealm;
    }

    public List<Invitation> getInvitationRealmList() {
        return invitationRealmList;
    }

    public void setInvitationRealmList(List<Invitation> invitationRealmList) {
        this.invitationRealmList = invitationRealmList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public User getUserPreference() {
        return userPreference;
    }

    public void setUserPreference(User userPreference) {
        this.userPreference = userPreference;
    }

}
