/*
 * Groups a response's tickets into normal, overdue and used lists.
 */
package com.melmeto.acc.api.data.response

data class TicketResponse(
    val normalTicketPoLis: List<Ticket>,
    val overdueTicketPoLis: List<Ticket>,
    val useTicketPoLis: List<Ticket>
)
