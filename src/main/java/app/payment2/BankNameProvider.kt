/*
 * Contract for turning a card PAN into a bank name, which may be null.
 */
package app.payment2

interface BankNameProvider {
    fun getBankName(pan: String): String?
}
