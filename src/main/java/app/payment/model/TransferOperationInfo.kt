/*
 * Serializable record of a transfer's agent sign, operation name, three phone arrays, and the
 * operator's name, address and inn. All eight fields are private, start null and carry a
 * FieldLabel name.
 */
package app.payment.model

import app.payment.types.AgentSign
import app.util.annotations.FieldLabel
import java.io.Serializable

class TransferOperationInfo : Serializable {

    @FieldLabel("AgentSign")
    private var agentSign: AgentSign? = null

    @FieldLabel("OperationName")
    private var operationName: String? = null

    @FieldLabel("Phones")
    private var phones: Array<String>? = null

    @FieldLabel("ReceiverPhones")
    private var receiverPhones: Array<String>? = null

    @FieldLabel("TransferPhones")
    private var transferPhones: Array<String>? = null

    @FieldLabel("OperatorName")
    private var operatorName: String? = null

    @FieldLabel("OperatorAddress")
    private var operatorAddress: String? = null

    @FieldLabel("OperatorInn")
    private var operatorInn: String? = null
}
