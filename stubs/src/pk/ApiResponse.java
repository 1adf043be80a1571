// Stands in for the Solmeren (JSM) SDK's request answer, which no registry serves.
package pk;

public class ApiResponse {
    public String requestId;
}
