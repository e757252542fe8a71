package app.model3;

/**
 * One entry of the patient search list: the patient's id and the name shown for it.
 */
public class Patient {

    private String patientId;
    private String patientName;

    public Patient(String patientId, String patientName) {
        this.patientId = patientId;
        this.patientName = patientName;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }
}
