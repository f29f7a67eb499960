package remote

/** A request to join a running application, made by [client]. */
class JoinRequest(val client: RemoteClient)
