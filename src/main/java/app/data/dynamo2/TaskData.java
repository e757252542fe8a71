/*
 * Holds the results of one DynamoDbAsyncTask run, which runTask fills and onPostExecute passes to
 * the listener together with the TaskOutcome. Each case sets only its own fields, so every other
 * field keeps its default of null or false. The listener should therefore read the fields that
 * belong to the outcome's task type. Each task constructed with a request gets a new instance, so
 * nothing carries over between runs.
 */
package app.data.dynamo2;

import app.data.model.Clinic;
import app.data.model.Configuration;
import app.data.model.InvitationItem;
import app.data.model.Template;
import app.data.model.TemplateCategory;
import app.data.model.UserTemplate;
import app.model5.UserProfile;

import java.util.List;

/**
 * Task data--separate from request object, updated by asynchronous task
 */
public class TaskData {

    /**
     * Set by the preference lookup, subscription updates and subscribed-user check.
     */
    private UserProfile userPreference;
    /**
     * Read and written through getClinicses and setClinicses, by the clinic-registration check and
     * the clinic list.
     */
    private List<Clinic> clinicList;
    /**
     * Defaults to false, so a case that returns early without setting it reports failure.
     */
    private  boolean status;
    /**
     * A single clinic, kept apart from clinicList; runTask never sets it.
     */
    private Clinic clinics;
    /**
     * Written by both the invite list and the member list lookups.
     */
    private List<InvitationItem> invitationRealmList;
    private List<TemplateCategory> templateCategoriesList;
    private List<Template> templatesList;
    private List<UserTemplate> userTemplatesList;
    /**
     * The invitation handled by INVITE_CLINICS, returned whether or not it was newly added.
     */
    private InvitationItem invitationRealm;
    /**
     * Exception text from ACCEPT_INVITE, GET_CLINIC_LIST or the configuration lookup; otherwise
     * null.
     */
    private String error;
    /**
     * True only when INVITE_CLINICS found an invitation that already existed.
     */
    private boolean ClinicInvited;
    private Configuration inapp_config_value;

    public Configuration getInapp_config_value() {
        return inapp_config_value;
    }

    public void setInapp_config_value(Configuration inapp_config_value) {
        this.inapp_config_value = inapp_config_value;
    }

    public TaskData() {}

    public UserProfile getUserPreference() {
        return userPreference;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUserPreference(UserProfile userPreference) {
        this.userPreference = userPreference;
    }

    public Clinic getClinics() {
        return clinics;
    }

    public boolean isStatus() {
        return status;
    }

    public void setClinics(Clinic clinics) {
        this.clinics = clinics;
    }

    public List<Clinic> getClinicses() {
        return clinicList;
    }

    public void setClinicses(List<Clinic> clinicses) {
        this.clinicList = clinicses;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<InvitationItem> getInvitationRealmList() {
        return invitationRealmList;
    }

    public void setInvitationRealmList(List<InvitationItem> invitationRealmList) {
        this.invitationRealmList = invitationRealmList;
    }

    public InvitationItem getInvitationRealm() {
        return invitationRealm;
    }

    public void setInvitationRealm(InvitationItem invitationRealm) {
        this.invitationRealm = invitationRealm;
    }

    public boolean isClinicInvited() {
        return ClinicInvited;
    }

    public void setClinicInvited(boolean clinicInvited) {
        ClinicInvited = clinicInvited;
    }

    public List<TemplateCategory> getTemplateCategoriesList() {
        return templateCategoriesList;
    }

    public void setTemplateCategoriesList(List<TemplateCategory> templateCategoriesList) {
        this.templateCategoriesList = templateCategoriesList;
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

    public void setUser_templatesList(List<UserTemplate> user_templatesList) {
        this.userTemplatesList = user_templatesList;
    }
}
